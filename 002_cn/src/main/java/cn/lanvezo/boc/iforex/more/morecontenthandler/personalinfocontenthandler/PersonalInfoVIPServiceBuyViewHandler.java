package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.alipay.MobileSecurePayHelper;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetFeeScheduleHandler;

import com.dranobex.boc.pojo.data.FeeSchedule;
import com.dranobex.boc.pojo.data.OperationData;

/**
 * 购买增值服务页面：列出服务器给出的收费标准，选择后经支付宝安全支付付款
 */
public class PersonalInfoVIPServiceBuyViewHandler extends BaseViewHandler implements IViewHandler, IPrepareViewHandler {

	private ListView view;
	private Handler handler = new Handler();

	public PersonalInfoVIPServiceBuyViewHandler(Activity activity) {
		super(activity);
		view = (ListView) inflater.inflate(R.layout.common_list_view, null);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				new MobileSecurePayHelper(context).detectMobile_sp();
			}
		});
		refreshView();
	}

	/** 在后台取收费标准，取得后填入列表 */
	public void prepareView() {
		new Thread(new Runnable() {
			public void run() {
				FeeSchedule[] fees = null;
				try {
					OperationData data = new OperationDataAdaptor();
					data.setApplicationId(BaseActivity.appId);
					fees = GetFeeScheduleHandler.getFeeSchedule(ClientAdaptor.getClientInfo(context), data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final FeeSchedule[] result = fees;
				handler.post(new Runnable() {
					public void run() {
						if (result == null) {
							Toast.makeText(context, context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT).show();
							return;
						}
						view.setAdapter(new ArrayAdapter<FeeSchedule>(context, 0, result) {
							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								if (convertView == null) {
									convertView = inflater.inflate(R.layout.list_item_fee, parent, false);
								}
								FeeSchedule fee = getItem(position);
								((TextView) convertView.findViewById(R.id.boc_fee_item_name)).setText(fee.getFeeName());
								((TextView) convertView.findViewById(R.id.boc_fee_item_desp)).setText(fee.getFeeDesc());
								return convertView;
							}
						});
					}
				});
			}
		}).start();
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
		setViews(new View[] { footerMenu, headerTitleBackWrap });
		headerTitleText.setText(context.getString(R.string.buy_vip_service));
	}
}
