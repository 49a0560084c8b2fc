/*
 * Loads each image address into the item_img layout with Glide and reports taps on the image
 * through the child-click listener. The layoutResId argument is ignored.
 */
package io.stu.yilong.yiadapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;

import java.util.List;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyImageAdapter(int layoutResId, List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.e("tag", "convert: "+item);
        if (item.startsWith("http://")){
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.img));
        }else {
            Glide.with(mContext).load("http://"+item).into((ImageView) helper.getView(R.id.img));
        }

        helper.addOnClickListener(R.id.img);
    }
}
