/*
 * Inflates the ticket tab's layout in onCreate and does nothing else; no views are bound and no
 * handlers are set.
 */
package com.dravevel.android.shixlake.ui.ticket;

import android.os.Bundle;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;

/*
 *   描述: 底部导航栏--<-门票'Activity ->-->
 */
public class TabTicketActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_ticket);
    }
}
