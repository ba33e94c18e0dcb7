/*
 * ThreadLocal that gives each thread its own reusable object, chosen by kind when that thread
 * first calls get.
 */
package app.subscribe.ui;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.HashMap;

/**
 * 按类型提供线程本地的复用对象
 */
public final class ScratchLocal extends ThreadLocal {

    public ScratchLocal(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {

        // Kinds 0 and 5, and any unknown kind, yield a HashMap. Kind 1 yields a PathMeasure, kinds
        // 2 and 3 a Path, and kind 4 a four-element float array.
        switch (this.kind) {
            //DateFormatter使用
            case 0: {
                return new HashMap();
            }
            case 1: {
                return new PathMeasure();
            }
            case 2: {
                return new Path();
            }
            case 3: {
                return new Path();
            }
            case 4: {
                return new float[4];
            }
            case 5: {
                return new HashMap();
            }
            default: {
                return new HashMap();
            }
        }
    }

    public final int kind;
}
