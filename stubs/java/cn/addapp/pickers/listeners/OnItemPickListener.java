// Small working replacement of the addapp pickers' OnItemPickListener (cn.addapp.pickers.listeners).
package cn.addapp.pickers.listeners;

/**
 * 选中某项后的回调
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
