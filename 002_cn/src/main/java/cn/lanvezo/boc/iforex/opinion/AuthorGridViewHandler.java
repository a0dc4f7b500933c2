/*
 * Shows the grid of opinion authors. The constructor sets up the header, inflates the grid and
 * starts an AsyncTask, which shows a loading dialog, fetches the author list from the web service
 * off the UI thread, and then either installs the adapter and click listener or shows a failure
 * toast. Tapping a cell reads the Author from the cell's tag, replaces the main view with that
 * author's opinion list, pushes the list onto the back stack and, if enabled, logs a statistics
 * event. Because the listener is attached only after a successful load, cells cannot be clicked
 * before data exists.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Author;

public class AuthorGridViewHandler extends BaseViewHandler {

	private static final String TAG = "AuthorGridViewHandler";
	private GridView view;

	public AuthorGridViewHandler(Activity context) {
		super(context);
		this.context = context;

		View[] viewToShow = { headerMenu, footerMenu };
		this.setViews(viewToShow);

		headerTitleText.setText(R.string.opinion);

		view = (GridView) inflater.inflate(R.layout.grid_author, null);
		view.setDrawingCacheEnabled(false);

		// The header views and the title are stored on the grid view itself as tagged values under
		// these resource keys.
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title,
				context.getString(R.string.opinion));

		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.FILL_PARENT));

		// Background Thread Data Retrieve
		AuthorGridViewAsynHandler handler = new AuthorGridViewAsynHandler(
				context, menuSelected);
		handler.execute();
	}
	
	public GridView getView() {
		return view;
	}
	
	private AdapterView.OnItemClickListener gridItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View clickedView,
				int position, long id) {
			// Relies on AuthorGridViewAdapter setting each cell's tag to its Author; getItem
			// returns only the position.
			Author author = (Author) clickedView.getTag();
			long authorId = author.getId();
			
			Log.d(TAG, "authorId = "+authorId);
			
			OpinionListOfAuthorViewHandler viewHandler = new OpinionListOfAuthorViewHandler(context, authorId);
			((BaseActivity)context).mainView.removeAllViews();
			((BaseActivity)context).mainView.addView(viewHandler.getView());
			OpinionActivity.backViewStack.push(viewHandler.getView());

			debugPrintBackViewStack((Activity) context, TAG);
			if(BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "PVGetAuthorArticle", "author_"+authorId);
			}
		}
	};

	class AuthorGridViewAsynHandler extends
			AsyncTask<Void, Void, Author[]> {

		private static final int TYPE = 1001;
		Activity context;
		private ProgressDialog dialog = null;
		Menu menuSelected;

		public AuthorGridViewAsynHandler(Activity cont, Menu menu) {
			super();
			this.context = cont;
			this.menuSelected = menu;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(context, "",
					context.getText(R.string.loading), true);
		}

		@Override
		protected Author[] doInBackground(Void... param) {
			Author[] authorList;
			try {
				OperationDataAdaptor data = new OperationDataAdaptor();
				data.setApplicationId(BaseActivity.appId);
				data.setBegin(0L);
				// The number of authors requested comes from the selected menu's fetch size.
				data.setEnd(menuSelected.getFetchSize());
				data.setType(TYPE); // type=1001
				authorList = BocWsClient.getAuthorList(
						ClientAdaptor.getClientInfo((Activity) context), data);

				return authorList;
			} catch (Exception e) {
				// Any failure, including a network error, ends here and yields null, which
				// onPostExecute reports with a toast.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Author[] author) {
			// The dialog is dismissed on both success and failure, before the result is checked.
			dialog.dismiss();
			if (author != null) {
				view.setAdapter(new AuthorGridViewAdapter(context, menuSelected,
						author));
				view.setOnItemClickListener(gridItemClick);
			} else {
				Toast.makeText(context,
						context.getText(R.string.data_loading_fail_popup_msg),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
