/*
 * Ignores any click that comes within 500 ms of the last handled one, then starts a camera capture
 * on the host fragment. The listener must also be a FragmentPageArgs: it casts itself to read the
 * index and the host fragment. Index 0 treats the host as a ranging fragment, and every other
 * index treats it as a picture-take fragment. lastClickTime starts at zero, so the first click
 * always gets through. The time is recorded only after a click is handled.
 */
package app.click;

import android.view.View;

import com.ixrozo.scanner.identify.camera.CameraManager;
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment;
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment;

import app.ranging.PictureRangingTask;
import app.ranging.FragmentPageArgs;
import app.ranging.PictureTakeAction;
import app.ranging.PictureTakeCallback;

import app.subscribe.ui.ViewActionLambda;

import pay.ui.dialog.BaseFragment;

/**
 * 防止重复点击的点击事件监听器基类
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * 上次处理点击的时间，单位：毫秒
     */
    public long lastClickTime;
    /**
     * 最小允许点击间隔时间，单位：毫秒
     */
    static final int MIN_CLICK_INTERVAL = 500;

    /**
     * 实现 View.OnClickListener 接口，拦截快速点击事件
     */
    @Override
    public final void onClick(View v) {
        // 判断当前点击间隔是否小于阈值
        if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_INTERVAL) {
            // 重复点击，不处理
            return;
        }
        // 按监听器类型触发测距或拍照
        FragmentPageArgs listener = (FragmentPageArgs) this;
        // 0 selects the ranging branch, and any other value falls to default; the host must match
        // the branch or the cast throws ClassCastException.
        int type = listener.index;
        BaseFragment host = listener.fragment;
        switch (type) {
            case 0: {
                PictureRangingFragment fragment = (PictureRangingFragment) host;
                CameraManager cameraManager = fragment.cameraManager;
                // With no camera manager, nothing is captured, yet the click time is still
                // recorded below.
                if (cameraManager != null) {
                    // Both the ranging task and the second callback are bound to the same
                    // fragment.
                    cameraManager.takePicture(new PictureRangingTask(fragment, 0), new ViewActionLambda(3, fragment));
                }
                break;
            }
            default: {
                PictureTakeFragment fragment = (PictureTakeFragment) host;
                CameraManager cameraManager = fragment.cameraManager;
                if (cameraManager != null) {
                    cameraManager.takePicture(new PictureTakeAction(fragment, 0), new PictureTakeCallback(fragment, 0));
                }
                break;
            }
        }
        // 记录本次点击时间
        lastClickTime = System.currentTimeMillis();
    }

}
