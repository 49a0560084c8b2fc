/*
 * RecyclerView adapter in which each row is one project: its name plus a MultiLineChooseLayout of
 * tags holding its subjects' names. While binding, it preselects the tag whose subject id equals
 * the new_sid value saved in SharedPreferences. Tag clicks are passed to the OnItemClickListener
 * with the row index, tag index and tag text. The listener must be set before any tag is clicked,
 * as it is called without a null check.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.view.MultiLineChooseLayout;
import io.stu.yilong.yibean.YiNewProjectBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBuyAdapter extends RecyclerView.Adapter {
    private Map<Integer,String> datalist;
    private Map<Integer,String> gui;
    Context mContext;

    private ArrayList<String> allItemSelectedTextWithStringArray;
    List<YiNewProjectBean.DataBean.TprojListBean> info;
    /**
     * Holds whichever holder was bound last; each bind overwrites it.
     */
    private ChapterHolder chapterHolder;
    /**
     * Index of the last tapped tag, written on each click.
     */
    private int positions;
    String name;

    public NewBuyAdapter(List<YiNewProjectBean.DataBean.TprojListBean> info, Context mContext) {
        this.info = info;
        this.mContext = mContext;

        datalist = new HashMap<>();
        gui = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_buy,null);
        return new ChapterHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so the cast always succeeds.
        chapterHolder = (ChapterHolder) holder;

        YiNewProjectBean.DataBean.TprojListBean project= info.get(position);
        //学段
        chapterHolder.name.setText(project.getName());
        List<YiNewProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = project.getSubject_list();

        List<String> slist=new ArrayList<>();
        // Names are added in subject_list order, so tag index n is subject n.
        for (int k=0;k<subject_list.size();k++){
            slist.add(subject_list.get(k).getS_name());
        }
        /**
         * 动态设置标签数**/
        chapterHolder.floow.setList(slist);
        String new_sid = SharedPreferencesUtil.getInstance(mContext).getSP("new_sid");
        //首次进入
        for (int n=0;n<subject_list.size();n++){
            // Each subject whose id matches is selected; for example, with new_sid "12" and
            // subject ids [5, 12], tag 1 becomes selected.
            if (new_sid.equals(String.valueOf(subject_list.get(n).getS_id()))){
                chapterHolder.floow.setIndexItemSelected(n);
            }
        }

        /**
         * 监听标签点下标
         * */
        chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int pos, String selectedTextString) {
                positions=pos;
                // position is the row index captured at bind time, and pos is the tag index within
                // that row.
                mListener.onItemClick(position,pos,selectedTextString);
            }
        });

    }

    @Override
    public int getItemCount() {
        // info must not be null; each entry becomes exactly one row.
        return info.size();
    }

    /**
     * 点击事件
     * */
    private  OnItemClickListener mListener;
    public  void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener=mListener;
    }
    public interface OnItemClickListener{
        /**
         * row is the project's adapter position, pos the tag index within it, and text that tag's
         * subject name.
         */
        void onItemClick(int row,int pos,String text);
    }

    /**
     * viewholder
     * */
    class  ChapterHolder extends RecyclerView.ViewHolder{
        private final MultiLineChooseLayout floow;
        private final TextView name;
        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            floow = view.findViewById(R.id.floow);
        }
    }

}
