/*
 * Pager adapter for a full-screen viewer: each page is a zoomable PhotoView filled by Picasso from
 * one address in the list. Tapping a page finishes the activity. When type is 2, a long press
 * opens a bottom dialog whose one option downloads the image on a background thread, writes it as
 * a JPEG into a yuxue folder on external storage and asks the media scanner to index it. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt on notifyDataSetChanged.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import io.stu.yilong.view.OptionBottomDialog;
import io.stu.yilong.yiutil.YiToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyShowImageAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private AppCompatActivity activity;
    private String url;
    /**
     * Only the value 2 enables long-press saving; any other value gives view-only pages.
     */
    private final int type;
    private Bitmap bitmap;
    public static final String TAG = "MyShowImageAdapter";

    public MyShowImageAdapter(List<String> imageUrls, AppCompatActivity activity, int type) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return null == imageUrls ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        url = imageUrls.get(position);
        PhotoView itemView = new PhotoView(activity);
        // The prefix is added only when the address has neither scheme, so https addresses pass
        // through unchanged.
        if (! url.startsWith("http://") && ! url.startsWith("https://")) {
            url = "http://" + url;
        }
        // Each page keeps its own address; the field is overwritten by neighbouring pages
        final String itemUrl = url;

        Picasso.with(activity).load(url).into(itemView);

        // The page must be attached to the container before it is returned, because
        // isViewFromObject matches pages by identity with this returned view.
        container.addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        if (type==2){
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(itemUrl);
                    return true;
                }
            });
        }
        return itemView;
    }

    /**
     * The parameter shadows the url field, so the download uses the address of the page that was
     * long-pressed.
     */
    public void showSaveDialog(String url) {
        List<String> list = new ArrayList<>();
        list.add("保存到相册");
        OptionBottomDialog dialog = new OptionBottomDialog(activity, list);
        dialog.setItemClickListener((parent, view, positions, id) -> {

            // Index 0 is the only entry in the list, the save option.
            if (positions == 0) {
                // Download off the main thread, save back on the UI thread
                new Thread(() -> {
                    Bitmap bitmap = getBitmap(url);
                    // If the download or decode fails, nothing is saved and no message is shown.
                    if (bitmap != null) {
                        activity.runOnUiThread(() -> saveImageToGallery(activity, bitmap));
                    }
                }).start();
            }

            // The dialog closes right after the choice; the download goes on in the background.
            dialog.dismiss();
        });
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The folder sits at the root of external storage; mkdir creates only this last level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "yuxue");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp keeps names distinct for saves made at different moments.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            Log.e("tag", "saveImageToGallery: "+file.getName());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        YiToastUtil.showText(context,"图片保存至"+file.getPath());
    }

    /**
     * Blocking network read, so it must run off the main thread, as showSaveDialog does. Returns null
     * if any step throws or the data does not decode.
     */
    public Bitmap getBitmap(String imageUrl) {
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            // The length only sizes the read buffer; when the server gives no length (-1), the
            // code falls back to 8192 bytes. The cast means only http or https addresses can
            // succeed; any other scheme throws and returns null.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, length > 0 ? length : 8192);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on each data change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, since instantiateItem returns the PhotoView itself.
        return view == object;
    }
}
