/*
 * Shows one exam question on a page of the host's ViewPager and records the user's answer. show
 * serialises each question to JSON in its page's arguments, and initData rebuilds it and picks a
 * layout from t_type. Types 1 and 2 use a ListView of options, and types 3 and 4 use a five-column
 * grid. Each answer change is written back into the arguments and passed to the host
 * DoExerciseActivity through answer(). In parse mode the input is locked and a verdict, the
 * correct answer and the explanation are shown. The collect button posts the question's t_id and
 * shows the server's message.
 */
package io.stu.yilong.fragment.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.DoExerciseActivity;
import io.stu.yilong.activity.yibank.GoOnExerciseActivity;
import io.stu.yilong.activity.yibank.ResultReportActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankAddPresenter;
import io.stu.yilong.yiadapter.OptionsListAdapter;
import io.stu.yilong.yiadapter.PagerAdapter;
import io.stu.yilong.yiadapter.PanDuanAdapter;
import io.stu.yilong.yiadapter.PeiWuAdapter;
import io.stu.yilong.yibean.YiChaperBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一道题: 单选、多选用选项列表, 判断、配伍用按钮格; 解析模式只看作答、答案和解析。可收藏本题
 */
public class QuestionItemFragment extends BaseFragment implements Contracts.BaseView {
    /**
     * Indexed directly by t_type, so t_type must be 0–4. Index 0 has no label.
     */
    private static final String[] TYPES = {"", "单选题", "多选题", "判断题", "配伍题"};
    private TextView title;
    private TextView parse;
    private ListView options;
    private RecyclerView grid;
    private YiChaperBean.DateBean.ListBean question;

    /** 每题一页放进 host 的 pager; mine 是每题的作答 */
    public static void show(AppCompatActivity host, List<? extends YiChaperBean.DateBean.ListBean> list, String[] mine, boolean parse) {
        List<Fragment> pages = new ArrayList<>();
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Pages for a GoOnExerciseActivity host are GoOnQuestionFragment instances. All other
            // hosts get this class.
            QuestionItemFragment page = host instanceof GoOnExerciseActivity ? new GoOnQuestionFragment() : new QuestionItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("question", new Gson().toJson(list.get(i)));
            bundle.putInt("index", i);
            bundle.putString("mine", mine[i]);
            bundle.putBoolean("parse", parse);
            page.setArguments(bundle);
            pages.add(page);
            // Evaluated left to right as numbers first: for i = 0, 0 + 1 gives 1, then "" turns it
            // into the tab title "1".
            titles[i] = i + 1 + "";
        }
        // The host layout must contain a ViewPager with the id pager.
        ViewPager pager = host.findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter(host.getSupportFragmentManager(), pages, titles));
    }

    /**
     * A new presenter is built on every collect tap. Subclasses override this method.
     */
    protected YiBankAddPresenter presenter() {
        return new YiBankAddPresenter(this);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_question_item;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.q_title);
        parse = view.findViewById(R.id.parse);
        options = view.findViewById(R.id.options);
        grid = view.findViewById(R.id.grid);
        // Sends the question's t_id with the stored token. The reply comes back through onScuess
        // as a YiRegistBean.
        view.findViewById(R.id.collect).setOnClickListener(v -> {
            Map<String, Object> pram = new HashMap<>();
            pram.put("t_id", question.getT_id());
            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
            presenter().addCourse(pram, head);
        });
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        question = new Gson().fromJson(args.getString("question"), YiChaperBean.DateBean.ListBean.class);
        // 作答随时写回参数, 页面重建时还在
        String mine = args.getString("mine", "");
        boolean parsing = args.getBoolean("parse");
        int type = question.getT_type();
        List<YiChaperBean.DateBean.ListBean.TextBean> text = question.getText();
        // For example, index 2 of a type-1 question starts the text as "3. 【单选题】" followed by the
        // title.
        StringBuilder sb = new StringBuilder(args.getInt("index") + 1 + ". 【" + TYPES[type] + "】" + question.getT_title());
        if (type == 1 || type == 2) {
            options.setVisibility(View.VISIBLE);
            options.setChoiceMode(type == 2 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            OptionsListAdapter adapter = new OptionsListAdapter(getContext(), text, options, type);
            options.setAdapter(adapter);
            for (int i = 0; i < text.size(); i++) {
                // Uses a substring test: a saved answer "AC" checks the options whose t_selec is A
                // and C.
                options.setItemChecked(i, mine.contains(text.get(i).getT_selec()));
            }
            // In parse mode the list is disabled, so the saved choice cannot change.
            options.setEnabled(!parsing);
            options.setOnItemClickListener((parent, view, position, id) -> {
                adapter.notifyDataSetChanged();
                StringBuilder answer = new StringBuilder();
                // Rebuilds the answer from the checked positions: checking A then C gives "AC".
                for (long i : adapter.getSelectAnswer()) {
                    answer.append(text.get((int) i).getT_selec());
                }
                answer(answer.toString());
            });
        } else {
            // 判断题固定 "对"/"错"; 配伍题共用一组选项, 选项写在题干下, 格子里选字母
            List<String> items = new ArrayList<>();
            if (type == 3) {
                items.add("对");
                items.add("错");
            } else {
                for (YiChaperBean.DateBean.ListBean.TextBean t : text) {
                    items.add(t.getT_selec());
                    sb.append("\n").append(t.getT_selec()).append(". ").append(t.getT_ques());
                }
            }
            // A single-element list holds the current choice and is shared with the adapter. A tap
            // replaces element 0 instead of adding to the list.
            List<String> chosen = new ArrayList<>();
            chosen.add(mine);
            BaseQuickAdapter adapter;
            if (type == 3) {
                PanDuanAdapter panDuanAdapter = new PanDuanAdapter(1, items);
                panDuanAdapter.setData(chosen);
                adapter = panDuanAdapter;
            } else {
                PeiWuAdapter peiWuAdapter = new PeiWuAdapter(1, items);
                peiWuAdapter.setData(chosen);
                adapter = peiWuAdapter;
            }
            grid.setVisibility(View.VISIBLE);
            // Five columns, so the two 判断 buttons or the 配伍 letters wrap every five items.
            grid.setLayoutManager(new GridLayoutManager(getContext(), 5));
            grid.setAdapter(adapter);
            // No listener is set in parse mode, so the grid stays read-only.
            if (!parsing) {
                adapter.setOnItemClickListener((a, view, position) -> {
                    // chosen is updated before notifyDataSetChanged so the redraw highlights the
                    // new pick.
                    chosen.set(0, items.get(position));
                    a.notifyDataSetChanged();
                    answer(items.get(position));
                });
            }
        }
        title.setText(sb);
        if (parsing) {
            parse.setVisibility(View.VISIBLE);
            // ResultReportActivity.isRight compares the saved answer with t_answer to choose the
            // verdict line.
            parse.setText((ResultReportActivity.isRight(mine, question.getT_answer()) ? "回答正确" : "回答错误")
                    + "\n你的答案：" + mine + "\n正确答案：" + question.getT_answer() + "\n解析：" + question.getT_analysis());
        }
    }

    private void answer(String answer) {
        // Saved in the arguments first so a recreated page restores it. The cast then requires the
        // host to be a DoExerciseActivity.
        getArguments().putString("mine", answer);
        ((DoExerciseActivity) getActivity()).answer(getArguments().getInt("index"), answer);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            // Shows the server's message from the collect request.
            YiToastUtil.showText(getContext(), ((YiRegistBean) o).getMsg());
        }
    }

    /**
     * Failures are silent.
     */
    @Override
    public void onFaile(String error) {
    }
}
