/*
 * Lets the user declare a special order: it loads the order's details and abnormal items, lets the
 * user attach up to eight images, and sends a declaration. Each picked image is uploaded at once
 * on its own request. The server's answer is stored in imagelist under the image's path, and the
 * uploading counter tracks the requests still pending. On submit, the answers for the images still
 * selected are joined into the pic parameter, so submitting waits until the counter is zero. The
 * selection list is shared with the picker adapter, and the picker and preview screens both change
 * it through onActivityResult.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.bean.SpecialUploadDataBean;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.AbnormalItemsAdapter;
import cn.ralvefen.hengdehuishouyuan.ui.adapter.ImageFeedbackPickerAdapter;
import cn.ralvefen.hengdehuishouyuan.utils.DateUtil;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;
import cn.ralvefen.hengdehuishouyuan.utils.ToastUtil;
import cn.ralvefen.hengdehuishouyuan.utils.GlideImageLoader;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The picker adapter calls back into onItemClick here, both for the add cell and for the image
 * cells.
 */
public class SpecialorderdeclarationdetailsActivity extends AppBaseActivity implements ImageFeedbackPickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position the picker adapter reports for its add cell; onItemClick compares against it to
     * choose between picking and previewing.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * This and the next request code tell picker results apart from preview results in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 108;
    public static final int REQUEST_CODE_PREVIEW = 109;
    public static final String TAG = SpecialorderdeclarationdetailsActivity.class.getSimpleName();
    @BindView(R.id.cpmpany_detial_name_textview)
    TextView cpmpany_detial_name_textview;
    @BindView(R.id.order_detial_num_textview)
    TextView order_detial_num_textview;
    @BindView(R.id.order_detial_create_date_textview)
    TextView order_detial_create_date_textview;
    ImageFeedbackPickerAdapter imageFeedbackPickerAdapter;
    @BindView(R.id.input_declation_content_edittext)
    EditText input_declation_content_edittext;
    @BindView(R.id.types_and_quantity_of_abnormal_items_recyclerview)
    RecyclerView types_and_quantity_of_abnormal_items_recyclerview;
    /**
     * Order id from the "oid" extra; both the details request and the submit send it.
     */
    String oid;
    @BindView(R.id.upload_image_recyclerView)
    RecyclerView upload_image_recyclerView;
    @BindView(R.id.special_order_commit_btn)
    Button special_order_commit_btn;
    AbnormalItemsAdapter abnormalItemsAdapter;
    private int IMAGE_PICKER=0;
    /**
     * Also used to narrow each picker launch to the slots left, as 8 minus the images already
     * selected.
     */
    private int maxImgCount = 8; //允许选择图片最大数
    /**
     * Given to the picker adapter in initWidget and changed in place by onActivityResult. Submit
     * walks it to choose which upload results to send.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Holds the "data" string from each upload response, by the path of the uploaded image. Entries
     * are put from OkHttp's callback thread as the responses arrive.
     */
    Map<String, String> imagelist=new ConcurrentHashMap<>();
    /**
     * Counts the uploads that have not answered yet. Submit waits for them, since their results
     * are not in imagelist yet.
     */
    AtomicInteger uploading=new AtomicInteger();
    Gson mGson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.special_order_declaration_detial_activity_layout;
    }

    @Override
    protected void initViews() {
        oid=getIntent().getStringExtra("oid");
        Log.e(TAG, "获取到的订单id:"+oid);
        // ImagePicker is a shared instance, so its settings are applied again each time this
        // screen opens.
        initImagePicker();
        initWidget();

        abnormalItemsAdapter=new AbnormalItemsAdapter();

        types_and_quantity_of_abnormal_items_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        types_and_quantity_of_abnormal_items_recyclerview.setAdapter(abnormalItemsAdapter);


        // A row tap shows the tapped row's title, applies the adapter's selection to its data and
        // redraws every row.
        abnormalItemsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                ToastUtil.show(SpecialorderdeclarationdetailsActivity.this, "选择了：" + abnormalItemsAdapter.getItem(position).getTitle());
                abnormalItemsAdapter.updateDataSet(abnormalItemsAdapter.getSelectedItem());
                abnormalItemsAdapter.notifyDataSetChanged();
            }
        });

        // Runs after the adapter is attached, since the response fills that adapter.
        getTypesquantityitems(oid);

    }

    /**
     * Submits the declaration: it builds the pic string from finished uploads, then sends it with
     * the typed text and the info array.
     */
    @OnClick({R.id.special_order_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.special_order_commit_btn:
                // While any upload is pending its path has no entry in imagelist yet, so submit
                // stops with a toast instead of leaving that image out.
                if (uploading.get() > 0) {
                    ToastUtil.show(this, R.string.pictures_still_uploading);
                    break;
                }
                // Joins the upload results of the selected images with commas, in selection order.
                // For example, ["a.png","b.png"] gives "a.png,b.png", and no results give "".
                StringBuilder stringBuilder = new StringBuilder();
                for (ImageItem item : selImageList) {
                    String value = imagelist.get(item.path);
                    // An image whose upload failed, or whose answer had no "data" field, has no
                    // entry and is skipped.
                    if (value == null) {
                        continue;
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(value);
                }
                String mText = input_declation_content_edittext.getText().toString();

                try {
                    // Builds an array with one object, type_id "1" and num "2", at index 0, sent
                    // as JSON text in the info parameter.
                    JSONArray mJsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("type_id", "1");
                    object.put("num", "2");
                    mJsonArray.put(0, object);
                    Log.e(TAG, "特殊订单申报提交："+mJsonArray.toString()+"  "+stringBuilder.toString()+"  "+mText);
                    // The last argument is sent as lang_keyname.
                    SpecialOrderCommit(oid,mJsonArray.toString(),stringBuilder.toString(),mText,"1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
    /**
     * Fetches the order by oid and token. On success it shows the address, the order number and
     * the creation time, and loads data.reInfo into the abnormal items list. On error it only
     * logs, so the views keep their layout text.
     */
    public void getTypesquantityitems(String oid) {
        Map<String, String> params = new HashMap<>();
        params.put("oid",oid);
        params.put("token", SpUtils.loadUserInfo().getToken());
        GetRequest get = OkGo.<String>get(Urls.getRequestUrl(Urls.SPECIAL_RECORD))
                .params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG,"特殊订单上报的数据："+ response.body().toString());
                SpecialUploadDataBean mData = mGson.fromJson(response.body().toString(),SpecialUploadDataBean.class);
                cpmpany_detial_name_textview.setText(mData.getData().getAddress());
                order_detial_num_textview.setText("订单编号："+mData.getData().getNumber());
                // ctime is turned into a string and then formatted by DateUtil.timeStampToTime.
                order_detial_create_date_textview.setText("订单日期："+ DateUtil.timeStampToTime(""+mData.getData().getCtime()));//时间戳转换成时间

                abnormalItemsAdapter.setNewData(mData.getData().getReInfo());
                types_and_quantity_of_abnormal_items_recyclerview.setAdapter(abnormalItemsAdapter);
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG,"特殊订单申报失败："+response.message());
            }
        });
    }
    /**
     * Sends the declaration through OkGo as a GET, so every value goes in the query string
     * together with the saved token. The answer is only logged: the screen stays open and shows
     * nothing on success or failure.
     */
    public void SpecialOrderCommit(String oid,String info,String pic,String desc,String lang_keyname) {
        Map<String, String> params = new HashMap<>();
        params.put("oid",oid);
        params.put("info",info);
        params.put("pic",pic);
        params.put("desc",desc);
        params.put("lang_keyname",lang_keyname);
        params.put("token", SpUtils.loadUserInfo().getToken());
        GetRequest get = OkGo.<String>get(Urls.getRequestUrl(Urls.COMMIT_SPECIAL_ORDER))
                .params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG,"特殊订单上报提交成功："+response.body().toString());
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG,"特殊订单上报提交失败："+response.message());
            }
        });
    }
    /**
     * a.加载多图选择控件
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter gets the same selection list object and the maximum count.
        imageFeedbackPickerAdapter = new ImageFeedbackPickerAdapter(this, selImageList, maxImgCount);
        imageFeedbackPickerAdapter.setOnItemClickListener(SpecialorderdeclarationdetailsActivity.this);
        // Four images per row.
        upload_image_recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        upload_image_recyclerView.setHasFixedSize(true);
        upload_image_recyclerView.setAdapter(imageFeedbackPickerAdapter);
    }
    /**
     * b.图片点击回调
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            //打开选择,本次允许选择的数量
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(SpecialorderdeclarationdetailsActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            //打开预览
            Intent intentPreview = new Intent(SpecialorderdeclarationdetailsActivity.this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current images and the tapped position, and can
            // delete some of them; the result comes back as RESULT_CODE_BACK.
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageFeedbackPickerAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    //OnActivityResult回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Images are added only when this result answers the picker's request.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // The picker returns only the newly chosen images, which join the selection.
                    selImageList.addAll(images);
                    imageFeedbackPickerAdapter.setImages(selImageList);

                        // Each image is a separate asynchronous upload. Responses can finish in
                        // any order, so imagelist keeps each result under its image's path.
                        for(int i=0;i<images.size();i++){
                            // Upload starts at pick time, so each path is in flight or finished
                            // before the user can press submit.
                            UploadPhoto(images.get(i).path);
                        }


                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览删除图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    imageFeedbackPickerAdapter.setImages(selImageList);
                }
            }
        }
    }
    /**
     * d.初始化图片选择器
     */
    private void initImagePicker() {
        // Crops to an 800 by 800 pixel rectangle and saves a 1000 by 1000 pixel file.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
    /**
     * 上传图片
     */
    public void UploadPhoto(final String path) {
        try {
            File file = new File(path);
            Log.e(TAG,"上传文件："+path);
            // The file is always labelled image/png, whatever its real format. It is sent in the
            // "img" form field, with the full path as the file name and as the request's tag.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("img", path, body)
                    .build();
            Request request = new Request.Builder()
                    .url(Urls.getRequestUrl(Urls.IMAGE_UPLOAD))
                    .tag(path)
                    .post(requestBody)
                    .build();

            executeRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.picture_upload_failed);
        }
    }

    /**
     * Counts one pending upload and sends the request on a new OkHttpClient. On failure the
     * counter goes down and a toast is shown. On a response, the "data" string is stored in
     * imagelist under the request's tag, which is the image's path.
     */
    public void executeRequest(Request request) {
        OkHttpClient client = new OkHttpClient();
        // enqueue runs these callbacks on OkHttp's worker thread, not the main thread. A failure
        // is toasted on the main thread.
        uploading.incrementAndGet();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploading.decrementAndGet();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(SpecialorderdeclarationdetailsActivity.this, R.string.picture_upload_failed);
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String mString = null;
                try {
                    // The body can be read only once, so it is kept in mString and reused for both
                    // parsing and logging.
                    mString = response.body().string();
                    JSONObject json = new JSONObject(mString);
                    String mResult=json.getString("data");
                    // The tag is the path set in UploadPhoto; this is what links an answer back to
                    // its image when answers come out of order.
                    imagelist.put((String) call.request().tag(), mResult);
                    Log.e(TAG, "上传图片成功：" + mString);
                }catch (Exception e){
                    Log.e(TAG, "图片加载视频：" + mString);
                }finally {
                    // finally lowers the counter on success and on a bad body alike, so it reaches
                    // zero and submit can go ahead.
                    uploading.decrementAndGet();
                }
            }
        });
    }

}
