/*
 * Shows the signed-in user's profile and lets them change the head image, mobile number and
 * express company. A head-image change runs as a chain: a permission-checked chooser dialog, the
 * camera or gallery, a clip screen, Luban compression into a temp folder, a file upload, then a
 * save request whose returned URL updates the view and posts NeedToRefresh on RxBus. Profile
 * fields come from CacheDataManager at creation and again whenever a RefreshAccountInfo event
 * arrives. mTempFilePath and mProgressDialog carry state between steps of that chain, and the
 * camera path survives activity recreation through the saved instance state.
 */
package com.weldatra.green.app.personal;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.camera.ClipImageActivity;
import com.weldatra.green.app.express.ExpressCompanyListActivity;
import com.weldatra.green.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.green.app.settings.mobile.MobileModifyActivity;
import com.weldatra.green.dialog.CameraSelectedDialog;
import com.weldatra.green.dialog.MoonBoxProgressDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.ImageUrl;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.green.entity.UploadFileResult;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.CameraUtils;
import com.weldatra.green.utils.FileUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ProgressDialogUtils;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.callback.FileRequestCallback;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@MVPRouter(modelDelegate = PersonalInfoModel.class, viewDelegate = PersonalInfoView.class)
public class PersonalInfoActivity extends ActivityPresenterDelegate<PersonalInfoModel, PersonalInfoView> implements View.OnClickListener {
    /**
     * Request codes told apart in onActivityResult; they must stay distinct from one another.
     */
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_PICTURES = 102;
    public static final int REQUEST_CLIP_PHOTO = 103;
    public static final int REQUEST_CODE_CHANGE_COMPANY_INFO = 105;

    /**
     * Created when compression is set up and closed by whichever later step ends the chain: a
     * compression error, an upload failure or completion of the save request.
     */
    private MoonBoxProgressDialog mProgressDialog;
    /**
     * Path of the file the camera is asked to write into; onActivityResult reads it back when the
     * camera result arrives.
     */
    String mTempFilePath;

    /**
     * The company list returns the chosen name in the "Company" extra, which onActivityResult puts
     * into the view.
     */
    private void changeExpressCompany() {
        Go.startActivityForResult(this, ExpressCompanyListActivity.class, REQUEST_CODE_CHANGE_COMPANY_INFO);
    }

    private void changeMobile() {
        Go.startActivity(this, MobileModifyActivity.class);
    }

    /**
     * Compresses the clipped image and then uploads it. The dialog is built here but shown only in
     * onStart; on success the compressed file goes to uploadHeadImg, which keeps the same dialog
     * open until the save request completes.
     */
    private void expressBitmapAndUpload(String filePath) {
        mProgressDialog = ProgressDialogUtils.getProgressDialog(this, "上传中...", false);
        // ignoreBy(100) leaves files under Luban's 100 KB threshold uncompressed; compressed
        // output is written to the temp folder.
        Luban.with(this).load(filePath)
                .ignoreBy(100)
                .setTargetDir(getTempDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif, in any letter case, are excluded
                        // from compression.
                        return !TextUtils.isEmpty(path) &&
                                !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.showProgressDialog(mProgressDialog);
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadHeadImg(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.closeProgressDialog(mProgressDialog);
                        ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, "图片压缩失败，请重选择");
                    }
                }).launch();
    }

    /**
     * Builds a path in a fixed temp folder on external storage named by the current millisecond
     * count with a .png suffix, so two calls within the same millisecond give the same path.
     */
    final String getTempFilePath() {
        return Environment.getExternalStorageDirectory().getPath() +
                File.separator +
                "moonbox/temp/" +
                System.currentTimeMillis() +
                ".png";
    }

    private String getTempDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator +
                "moonbox/temp/";
    }

    /**
     * A null account leaves the screen unchanged. The certification row gets a click listener only
     * while the account is uncertified, so a certified user cannot open the certification screen
     * from here.
     */
    private void initDatas(AccountInfo accountInfo) {
        if (accountInfo != null) {
            mViewDelegate.initItems(accountInfo);
            if (!accountInfo.certificated) {
                mViewDelegate.setOnClickListener(this,
                        R.id.activity_personal_info_certification_rl);
            }
        }
    }

    private void registerRefreshRxBus() {
        // The subscription is registered with this activity as key, which lets onDestroy drop it
        // with unSubscribe(this); events are observed on the main thread because initDatas writes
        // to views.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(RefreshAccountInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshAccountInfo>() {
                    @Override
                    public void call(RefreshAccountInfo refreshAccountInfoRxBusEntity) {
                        initDatas(refreshAccountInfoRxBusEntity.getAccountInfo());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Second server step: stores the uploaded file id as the head image. On success the view shows
     * the returned URL and NeedToRefresh tells other subscribers to reload; the dialog is closed
     * in onComplete, and a failure only shows a toast.
     */
    private void saveHeadImgToServer(String fileId, MoonBoxProgressDialog progressDialog) {
        if (mModelDelegate != null) {
            mModelDelegate.saveHeadImg(this, fileId, new OnResultListener<ImageUrl>() {
                @Override
                public void onResult(ImageUrl result) {
                    setHeadImg(result.url);
                    RxBus.getInstance().post(new NeedToRefresh());
                }

                @Override
                public void onComplete() {
                    ProgressDialogUtils.closeProgressDialog(progressDialog);
                }

                @Override
                public void onFailed(String message) {
                    ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, message);
                }
            });
        }
    }

    private void setHeadImg(final String imgUrl) {
        // runOnUiThread lets the result callback update the image whatever thread it arrives on,
        // and the null check covers a view delegate that is no longer present.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mViewDelegate != null) {
                    mViewDelegate.setHeadImgUrl(imgUrl);
                }
            }
        });
    }

    /**
     * The annotation lists the camera and external-storage permissions for CheckPermissionAop,
     * with finish set to false; the dialog code itself lives in showCameraDialogBody.
     */
    @CheckPermission(finish = false, message = R.string.permission__email, permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void showCameraDialog() {
        try {
            // A join point for this method, built from the static part below, is passed together
            // with the activity in a closure to the permission aspect; any throwable from that
            // call is rethrown wrapped in a RuntimeException.
            JoinPoint point = Factory.makeJP(showCameraDialogStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new ShowCameraDialogClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Calls the dialog code on the given activity; the join point argument is not read here.
     */
    static final void showCameraDialog_aroundBody0(PersonalInfoActivity target, JoinPoint point) {
        target.showCameraDialogBody();
    }

    private static final JoinPoint.StaticPart showCameraDialogStaticPart;

    static {
        // Describes the showCameraDialog method signature once when the class loads, so every join
        // point made in showCameraDialog reuses this static part.
        Factory factory = new Factory("PersonalInfoActivity.java", PersonalInfoActivity.class);
        showCameraDialogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showCameraDialog",
                "com.weldatra.green.app.personal.PersonalInfoActivity", "", "", "", "void"), 0);
    }

    /**
     * Shows the chooser dialog. Taking a photo first creates the empty temp file and records its
     * path in mTempFilePath, because onActivityResult rebuilds the image Uri from that field
     * rather than from the returned intent.
     */
    private void showCameraDialogBody() {
        final PersonalInfoActivity activity = this;
        new CameraSelectedDialog()
                .setListener(new CameraSelectedDialog.OnCameraSelectedListener() {
                    @Override
                    public void onTakePhotosClick(CameraSelectedDialog dialog) {
                        dialog.dismiss();
                        mTempFilePath = getTempFilePath();
                        File file = new File(mTempFilePath);
                        FileUtils.createFile(file);
                        CameraUtils.openCamera(activity, file, REQUEST_CODE_CAMERA);
                    }

                    @Override
                    public void onSelectFromAlbumsClick(CameraSelectedDialog dialog) {
                        dialog.dismiss();
                        CameraUtils.openPictures(activity, REQUEST_CODE_PICTURES);
                    }
                }).show(getSupportFragmentManager(), CameraSelectedDialog.class.getSimpleName());
    }

    private void toCertification() {
        Go.startActivity(this, CertificationEVPIActivity.class);
    }

    private void unRegisterRefreshRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Uploads the compressed file with the activity as request tag. Only failure and success are
     * handled: failure closes the dialog and shows the error text, success parses the response
     * into a file id and hands it, with the still-open dialog, to saveHeadImgToServer.
     */
    private void uploadHeadImg(String filePath) {
        mModelDelegate.uploadHeadImg(this, this, filePath, new FileRequestCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onProgress(long progress, long total, long id, String tag) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorInfo) {
                ProgressDialogUtils.closeProgressDialog(mProgressDialog);
                ToastUtils.showCommonToastFromBottom(PersonalInfoActivity.this, errorInfo);
            }

            @Override
            public void onSuccess(String result) {
                UploadFileResult uploadFileResult = RequestWrapper.parseUploadFileResult(result);
                saveHeadImgToServer(uploadFileResult.getFileId(), mProgressDialog);
            }
        });
    }

    /**
     * Sends a camera or gallery image to the clip screen with type 1; a null Uri ends the chain
     * silently, which is also how the company branch of onActivityResult finishes.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CLIP_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of every request code end here.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri imageUri = null;
        // Camera and gallery results both go on to the clip screen; the clip result goes to
        // compression and returns early; a company change updates the text and then reaches
        // gotoClipActivity with a null Uri, which returns at once.
        if (requestCode == REQUEST_CODE_CAMERA) {
            imageUri = Uri.fromFile(new File(mTempFilePath));
        } else if (requestCode == REQUEST_CODE_PICTURES) {
            imageUri = data.getData();
        } else if (requestCode == REQUEST_CLIP_PHOTO) {
            expressBitmapAndUpload(FileUtils.getRealPathFromUri(this, data.getData()));
            return;
        } else if (REQUEST_CODE_CHANGE_COMPANY_INFO == requestCode) {
            if (null != data) {
                final String company = data.getStringExtra("Company");
                mViewDelegate.setCompany(company);
            }
        }
        gotoClipActivity(imageUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gliv_head:
                showCameraDialog();
                break;

            case R.id.activity_personal_info_mobile_rl:
                changeMobile();
                break;

            case R.id.activity_personal_info_company_rl:
                changeExpressCompany();
                break;

            case R.id.activity_personal_info_certification_rl:
                toCertification();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path after the activity was recreated, for example while the
        // camera app was in front, so the camera result can still find its file.
        if (savedInstanceState != null) {
            mTempFilePath = savedInstanceState.getString("mTempFilePath");
        }
        // The certification row is not wired here; initDatas adds it only for uncertified
        // accounts.
        mViewDelegate.setOnClickListener(this, R.id.gliv_head, R.id.activity_personal_info_mobile_rl, R.id.activity_personal_info_company_rl);
        initDatas(CacheDataManager.getInstance().getAccountInfo());
        registerRefreshRxBus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a pending camera file path is not lost.
        outState.putString("mTempFilePath", mTempFilePath);
    }

    @Override
    protected void onDestroy() {
        // Drops the RxBus subscription before the base teardown so no refresh event reaches a
        // destroyed screen.
        unRegisterRefreshRxBus();
        super.onDestroy();
    }
}
