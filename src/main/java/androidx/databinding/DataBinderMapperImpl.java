/*
 * Maps layout ids and root view tags to the generated binding classes for the two dialog layouts.
 * getDataBinder builds a binding only when the layout id and the view's tag both match.
 * getLayoutId maps a tag back to its layout id. convertBrIdToString gives the names of the
 * bindable fields msg and title.
 */
package androidx.databinding;

import android.view.View;

import io.stu.yilong.R;
import io.stu.yilong.databinding.DialogDownloadNumBindingImpl;
import io.stu.yilong.databinding.DialogMsgBindingImpl;

/**
 * The mapper that the data-binding compiler generates into the app: DataBindingUtil asks it for
 * the binding of each layout that has one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root view must carry the tag "layout/<name>_0" for its layout, so a view inflated
        // from another layout with the same id gets null.
        Object tag = view.getTag();
        if (layoutId == R.layout.dialog_msg && "layout/dialog_msg_0".equals(tag)) {
            return new DialogMsgBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_download_num && "layout/dialog_download_num_0".equals(tag)) {
            return new DialogDownloadNumBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout is matched here, so any multi-root inflation gets null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_msg_0".equals(tag)) {
            return R.layout.dialog_msg;
        }
        if ("layout/dialog_download_num_0".equals(tag)) {
            return R.layout.dialog_download_num;
        }
        // Unknown tags, including null, map to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only ids 1 and 2 have names; any other id gives null.
        return id == 1 ? "msg" : id == 2 ? "title" : null;
    }
}
