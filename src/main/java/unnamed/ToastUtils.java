package unnamed;

/**
 * Second name of ToastHelper.
 */
public class ToastUtils extends ToastHelper {
}
