/*
 * Builds request parameter maps for the pickup flow and hands them to RequestWrapper with a
 * service code and version, which deliver the reply to the supplied listener. openUpload and
 * startCollectPay attach the location saved in shared preferences under sp_lat, sp_lon and
 * sp_address, so those values need to be stored before either call. The lock lookup sends only the
 * lock number, and in one overload also the device id.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.entity.CollectOpenLock;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.OpenType;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * 类： 寄件上门支付
 * 包：com.weldatra.green.app.collect
 * 项目：Green
 *
 */
public class CollectExpressModel implements IModelDelegate {

	public void openUpload(AppCompatActivity activity, String boxId, String deviceId, OpenState qboxDeviceStatus, OnResultListener<SuccessNoneBean> resultListener) {
		// The location values are read as strings through SpUtils and forwarded without parsing.
		String lon = SpUtils.getString(activity, "sp_lon");
		String lat = SpUtils.getString(activity, "sp_lat");
		String address = SpUtils.getString(activity, "sp_address");
		Map<String, String> reqMap = new HashMap<>(16);
		reqMap.put("boxId", boxId);
		reqMap.put("deviceId", deviceId);
		reqMap.put("lat", lat);
		reqMap.put("lon", lon);
		reqMap.put("place", address);
		// The open type is fixed to PACKAGE. The device state passed in is sent in its toString
		// form, so it must be non-null.
		reqMap.put("openType", OpenType.PACKAGE.toString());
		reqMap.put("state", qboxDeviceStatus.toString());

		// Unlike the other requests in this class, this one goes through reqServer without a
		// progress text.
		RequestWrapper.reqServer(activity, reqMap, "10003000", "0.1", true, resultListener);
	}

	/**
	 * 获取自助打开盒子的id
	 */
	public void reqCollectOpenLock(AppCompatActivity activity, String bluetoothCode, OnResultListener<CollectOpenLock> resultListener) {
		// Uses the same service code as the overload below; the two differ only in whether
		// deviceId is sent.
		Map<String, String> reqMap = new HashMap<>(16);
		reqMap.put("lockNo", bluetoothCode);
		RequestWrapper.reqServerShowProgress(activity, reqMap, "10003001", "0.1", true, "加载中..", false, resultListener);
	}

	/**
	 * 获取自助打开盒子的id
	 */
	public void reqCollectOpenLock(AppCompatActivity activity, String bluetoothCode, String deviceId, OnResultListener<CollectOpenLock> resultListener) {
		Map<String, String> reqMap = new HashMap<>(16);
		reqMap.put("lockNo", bluetoothCode);
		reqMap.put("deviceId", deviceId);
		RequestWrapper.reqServerShowProgress(activity, reqMap, "10003001", "0.1", true, "加载中..", false, resultListener);
	}

	/**
	 * The fees are sent as the strings given, with no formatting or validation here.
	 */
	public void startCollectPay(AppCompatActivity activity, String senderMobile, String receiverMobile, String deliveryNo, String boxFee, String deliveryFee, String boxId, OnResultListener<CollectOrderInfo> resultListener) {
		Map<String, String> reqMap = new HashMap<>(16);
		String lon = SpUtils.getString(activity, "sp_lon");
		String lat = SpUtils.getString(activity, "sp_lat");
		String address = SpUtils.getString(activity, "sp_address");
		reqMap.put("senderMobile", senderMobile);
		reqMap.put("receiverMobile", receiverMobile);
		reqMap.put("boxId", boxId);
		reqMap.put("lat", lat);
		reqMap.put("lon", lon);
		reqMap.put("place", address);
		reqMap.put("deliveryNo", deliveryNo);
		reqMap.put("boxFee", boxFee);
		reqMap.put("deliveryFee", deliveryFee);

		RequestWrapper.reqServerShowProgress(activity, reqMap, "10003008", "0.1", true, "加载中...", false, resultListener);
	}
}
