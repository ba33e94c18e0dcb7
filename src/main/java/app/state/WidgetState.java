package app.state;

/**
 * 这保存了Widget的当前状态。
 */
public final class WidgetState {

    /**
     * 小部件是否可见
     */
    public boolean visible = true;

    /**
     * 控件是否启用
     */
    public boolean enabled = true;

    /**
     * 控件是否可以获得焦点
     */
    public boolean focusable = true;

    /**
     * 小部件是否选中
     */
    public boolean checked;

    /**
     * 约束状态对象
     */
    public androidx.constraintlayout.core.state.State constraintState;
}
