// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the footer is a plain view, nothing is drawn.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ClassicsFooter extends View {
    public static String REFRESH_FOOTER_NOTHING = "";

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
