/*
 * Feedback screen where the user types content and a phone number, may attach images, and submits.
 * Submitting checks both fields, then either posts the feedback at once with an empty image string
 * or first uploads all picked images in one request, joins the returned URLs with commas and posts
 * with them. selectImage holds the picked images and is kept in step with the EvaluateAdapter grid
 * by onActivityResult, which receives the picker and preview screens' results. uploadResult
 * carries the parsed upload response from the observer's onSuccess to its onComplete.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_result.UploadPicMulResult;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.GlideImageLoader;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AppBaseActivity {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Phone number field, checked by isMobileNO on submit.
     */
    @BindView(R.id.dhet)
    EditText dhet;
    /**
     * Shown only while the content field is empty.
     */
    @BindView(R.id.srimg)
    ImageView srimg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        setTitle(getResources().getString(R.string.feedback));
        initImagePicker();
        initre();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed character hides srimg; clearing the field shows it again.
                if (s.toString().length()>0){
                    srimg.setVisibility(View.GONE);
                }else {
                    srimg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Request code and permission list shared by hasBasePhoneAuth and initNavi.
     */
    private static final int authBaseRequestCode = 1;
    private static final String[] authBaseArr =new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @OnClick(R.id.submitBtn)
    public void onClick() {
        String ct = edit.getText().toString();
        String dh = dhet.getText().toString();
        // Content is checked before the phone, so an empty content shows only its own prompt even
        // when the phone is also wrong.
        if (TextUtils.isEmpty(ct)) {
            showOneToast("请输入反馈内容");
        } else if (!isMobileNO(dh)) {
            showOneToast("请输入正确联系电话");
        } else {
            // Without images the feedback posts directly with an empty image string and no upload
            // request.
            if (selectImage.isEmpty()) {
                pushdata(dh, ct,"");
            } else {
                ArrayList<File>

                        list = new ArrayList<>();
                // Files are built from the picked items' paths in selection order.
                for (int i = 0; i < selectImage.size(); i++) {
                    list.add(new File(selectImage.get(i).path));
                }

                // All files go up in one request. onSuccess parses the result into uploadResult,
                // and onComplete reads it.
                uploadResult = null;
                ServiceApi.getInstance().getImageUpload(list).subscribe(new HttpObserver(this, true) {
                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        Gson gson = new Gson();
                        String alls =  httpResult.alls;
                        // An empty body leaves uploadResult null.
                        if(TextUtils.isEmpty(alls)){
                            return;
                        }
                        uploadResult =  gson.fromJson(alls, UploadPicMulResult.class);

                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A failed or refused upload sends nothing.
                        if (uploadResult == null || uploadResult.code != Urls.CODE_SUCCESS) {
                            return;
                        }
                        StringBuffer selectstring = new StringBuffer();
                        // Example: URLs [a, b, c] join to "a,b,c"; an empty URL list gives "".
                        for (int i = 0; i < uploadResult.data.img.url.size(); i++) {
                            if (i == uploadResult.data.img.url.size() - 1) {
                                selectstring.append(uploadResult.data.img.url.get(i));
                            } else {
                                selectstring.append(uploadResult.data.img.url.get(i) + ",");
                            }
                        }
                        // pushdata runs on the UI thread from here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pushdata(dh, ct,selectstring.toString());
                            }
                        });

                    }
                });
            }
        }

    }

    /**
     * Written by the upload's onSuccess and read by its onComplete; reset before each upload so an
     * earlier submit's result is not reused.
     */
    UploadPicMulResult uploadResult;
    private EvaluateAdapter evaluateAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Passed to the picker as the current selection and replaced by whatever the picker or preview
     * screen returns.
     */
    private ArrayList<ImageItem> selectImage = new ArrayList<>();
    /**
     * Request code for the grid picker, matched in onActivityResult.
     */
    private int IMAGE_PICKER = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid picker answers with RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS, the
        // preview-delete screen with RESULT_CODE_BACK and EXTRA_IMAGE_ITEMS; either way the
        // returned list replaces selectImage and the grid's data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Clearing then adding keeps the same list object that the add callback hands to
                // the picker.
                selectImage.clear();
                selectImage.addAll(images);
                evaluateAdapter.setNewData(images);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                //在上一个界面点击返回按钮，拿到处理后的选中数据源
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selectImage.clear();
                selectImage.addAll(images);
                evaluateAdapter.setNewData(images);
            }
        }
    }

    private void initre() {
        // Four columns: with 7 images the 8 cells, add cell included, fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        evaluateAdapter = new EvaluateAdapter(this);
        mRecyclerView.setAdapter(evaluateAdapter);
        evaluateAdapter.setClickListener(new EvaluateAdapter.ClickListener() {
            @Override
            public void add(int position) {
                Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, selectImage);
                startActivityForResult(intent, IMAGE_PICKER);
            }

            @Override
            public void preview(int position) {
                Intent intent = new Intent(FeedbackActivity.this, ImagePreviewDelActivity.class);
                // The preview gets the grid's current images and the tapped index, and its result
                // comes back under REQUEST_CODE_PREVIEW.
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) evaluateAdapter.getData());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
            }
        });
    }

    /**
     * Configures the shared ImagePicker singleton for multi-select without cropping and a limit of
     * 4 images.
     */
    private void initImagePicker2() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(4);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }
    /**
     * Equals the 8-image threshold at which EvaluateAdapter stops showing its add cell.
     */
    private int maxImgCount = 8;
    /**
     * Configures the shared ImagePicker singleton before the grid is set up: camera entry shown,
     * cropping on with an 800 by 800 frame, 1000 by 1000 output and at most maxImgCount images.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Posts the feedback with images as a comma-joined URL string, possibly empty; only a success
     * code triggers the toast, disables the submit button and leaves the screen, while other codes
     * leave it open with nothing done here.
     */
    public void pushdata(String phone, String content,String  images ) {
        ServiceApi.getInstance().pushFeedback( phone,  content, images).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOneToast("反馈成功");
                            mSubmitBtn.setText("已提交");
                            mSubmitBtn.setEnabled(false);
                            FeedbackActivity.this.onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * False for null or empty input; otherwise the whole string must be 11 digits starting with
     * one of the listed prefixes. Example: "13812345678" passes, while "15412345678" fails because
     * 4 is not in the 15 group.
     */
    public static boolean isMobileNO(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        //验证是否合法
        return phone.matches("13\\d{9}|14[57]\\d{8}|15[012356789]\\d{8}|18[012356789]\\d{8}|17[01678]\\d{8}");
    }
    /**
     * True only when every permission in authBaseArr is granted; returns false at the first one
     * that is not.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Installs a StrictMode VM policy, then asks for the camera and storage permissions in
     * authBaseArr under authBaseRequestCode.
     */
    @SuppressLint("NewApi")
    private void initNavi() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        requestPermissions(authBaseArr, authBaseRequestCode);
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测是否有基础权限
            if (!this.hasBasePhoneAuth()) {
                // On Android M and above a second request is made only when some base permission
                // is still missing.
                this.requestPermissions(authBaseArr, authBaseRequestCode);
            }
        }
    }
}
