/*
 * Wraps a ZXingView camera scanner in a fragment and forwards its callbacks to a QrCodeScanResult
 * listener set by the host. onAttach keeps the context, and onViewCreated finds the scanner view
 * and registers this fragment as its delegate. onResume starts the camera and detection, while
 * onPause and onDestroyView stop the camera, and onDetach destroys the scanner view. A decoded
 * text goes to the listener, followed by a 200 ms vibration. A camera failure goes to onOpenError.
 * When no listener is set, results are dropped.
 */
package cn.ralvefen.hengdehuishouyuan.business.scan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.ralvefen.hengdehuishouyuan.R;

public class QrCodeFragment extends Fragment implements QRCodeView.Delegate {

	private ZXingView mZxingview;
	private Context mContext;
	private QrCodeScanResult mQrCodeScanResult;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		mContext = context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflating with a null parent means the layout's root layout params are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_qrcode, null);

		View backIv = view.findViewById(R.id.backIv);
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		mZxingview = view.findViewById(R.id.zxingview);
		mZxingview.setDelegate(this);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The camera starts on every resume and is released on every pause.
		mZxingview.startCamera();
		mZxingview.startSpotAndShowRect();
	}

	@Override
	public void onPause() {
		super.onPause();
		mZxingview.stopCamera();
	}

	@Override
	public void onDestroyView() {
		// The camera is stopped again when the view is torn down, in case the fragment reaches
		// this point without having paused.
		mZxingview.stopCamera();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		// This still uses the scanner view found in onViewCreated, even though that view was
		// already torn down in onDestroyView.
		mZxingview.onDestroy();
		super.onDetach();
	}

	/**
	 * 二维码扫描成功
	 *
	 * @param s 二维码信息
	 */
	@Override
	public void onScanQRCodeSuccess(String s) {
		if (mQrCodeScanResult != null)
			mQrCodeScanResult.onSuccess(s);
		// The vibration runs after the listener, even when no listener is set.
		vibrate();
	}

	/**
	 * 打开相机失败
	 */
	@Override
	public void onScanQRCodeOpenCameraError() {
		if (mQrCodeScanResult != null)
			mQrCodeScanResult.onOpenError();
	}

	private void vibrate() {
		// Uses the context saved in onAttach; vibrating requires the VIBRATE permission.
		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	/**
	 * 环境亮度变化时的回调
	 */
	public void onCameraAmbientBrightnessChanged(boolean b) {
	}


	public void setQrCodeScanResult(QrCodeScanResult qrCodeScanResult) {
		mQrCodeScanResult = qrCodeScanResult;
	}

	/**
	 * Implemented by the host screen to receive decoded text or a camera-open failure.
	 */
	public interface QrCodeScanResult {

		void onOpenError();

		void onSuccess(String result);
	}
}
