/*
 * Shows the VIP purchase result, taking the end date from the PAY_END_DATE entry of the UserInfo
 * bundle extra; the confirm image only closes the screen.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/*VIP购买结果页*/
public class VipBuyResultActivity extends Activity {

    private ImageView confirmButton = null;
    private TextView availDateText = null;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.boc_get_vip_result_page);
        confirmButton = (ImageView) findViewById(R.id.boc_get_vip_result_affirm);
        availDateText = (TextView) findViewById(R.id.vip_avail_date);

        // The launching intent must carry a UserInfo bundle extra; if it has no PAY_END_DATE, the
        // concatenation below shows the text null.
        String avail_date = this.getIntent().getBundleExtra("UserInfo").getString("PAY_END_DATE");


        availDateText.setText("VIP服务有效期至： "+ avail_date);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

    }
}
