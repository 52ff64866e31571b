/*
 * Shows the success screen after an emergency unlock and, on creation, uploads every record saved
 * locally by PathUtils. When the server call reports a result, the local records are deleted and a
 * NeedToRefresh event is posted on RxBus. On failure the records stay stored for a later upload.
 * The finish button closes the screen.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PathUtils;
import com.weldatra.green.utils.RxBus;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

@MVPRouter(modelDelegate = EmergencyOpenResultModel.class, viewDelegate = EmergencyOpenResultView.class)
public class EmergencyOpenResultActivity extends ActivityPresenterDelegate<EmergencyOpenResultModel, EmergencyOpenResultView> implements View.OnClickListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.tv_finish);

        uploadEmergencyOpenLock();
    }

    private void uploadEmergencyOpenLock() {
        List<EmergencyOpenLockInfo> emergencyOpenInfos = PathUtils.getEmergencyOpenInfos();
        // Nothing is sent when no records are stored, whether the list is null or empty.
        if (emergencyOpenInfos!=null&&emergencyOpenInfos.size()>0) {
            mModelDelegate.uploadEmergencyOpenLock(this,emergencyOpenInfos, new OnResultListener<SuccessNoneBean>() {

                // Not an override: it is reached only through onResult.
                public void onUploadSuccess(SuccessNoneBean resultData) {
                    PathUtils.deleteEmergencyOpenInfos();
                    RxBus.getInstance().post(new NeedToRefresh());
                }

                @Override
                public void onFailed(String msg) {

                }

                @Override
                public void onResult(SuccessNoneBean resultData) {
                    onUploadSuccess(resultData);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            // Only the finish button is registered, so any other click is ignored.
            finish();
        }
    }
}
