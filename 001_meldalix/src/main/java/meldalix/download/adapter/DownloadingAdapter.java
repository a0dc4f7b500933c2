/*
 * List adapter for downloads in progress. Each row is inflated fresh and shows the save path, then
 * a state text, icon, progress-bar drawable and button label chosen from the task's status. Below
 * these come a percentage and a megabyte summary worked out from done and total bytes. The row
 * button's ToggleDownloadListener changes the task's status and calls notifyDataSetChanged on this
 * adapter, which rebuilds the rows through getView. The row at selectedPosition gets a highlighted
 * background.
 */
package meldalix.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.viewActivity.DownloadManagementActivity;
import app.viewActivity.R;

import meldalix.download.app.DownloadListener;
import meldalix.download.app.task.DownloadTask;

import java.text.DecimalFormat;
import java.util.List;

public final class DownloadingAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List items;
    private Context context;
    private DownloadListener listener;
    private int selectedPosition;
    public DownloadingAdapter(Context context, List items, DownloadListener listener)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * @param selectedPosition the selectedPosition to set
     */
    public final void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    @Override
	public final int getCount()
	{
		// A null list counts as empty.
		if (items!=null)
		{	
			return items.size();
		}
		else
			return 0;
	}

	@Override
	public final Object getItem(int position) 
	{
		// Returns null only for a null or empty list; other positions go straight to List.get.
		if (items!=null&&items.size()>0)
		{
			return items.get(position);
		}
		else
		{
			return null;
		}
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.downloadingitem, null);
        final DownloadTask item = (DownloadTask)items.get(position);
        TextView label = ((TextView)view.findViewById(R.id.label));
        label.setText(item.getSavePath());
        label.setTextSize(DownloadManagementActivity.normalTextSize);
        
        // For a status outside 0 to 4 nothing in the switch runs: the state text stays empty, the
        // start drawable is kept, and the button keeps its inflated label.
        String statestr = "";
        ImageView stateview = (ImageView)view.findViewById(R.id.state_icon);
        int progressResId = R.drawable.progressbar_start;
        // Status 0 is waiting, 1 and 3 share the downloading look, 2 is paused and 4 is failed.
        // Waiting and downloading rows label the button pause; paused and failed rows label it
        // start.
        switch (item.getStatus())
        {
            case 0: // 等待下载
            {
            		statestr = "等待下载...";
            		((Button)view.findViewById(R.id.btnDownload)).setText("暂停");
            		((Button)view.findViewById(R.id.btnDownload)).setTextSize(DownloadManagementActivity.normalTextSize);
            		stateview.setImageResource(R.drawable.state_wait);
            		progressResId = R.drawable.progressbar_wait; 
            }
                break;

            case 1: // 正在下载
            case 3:
            {
            	statestr = "正在下载...";
            	((Button)view.findViewById(R.id.btnDownload)).setText("暂停");
            	((Button)view.findViewById(R.id.btnDownload)).setTextSize(DownloadManagementActivity.normalTextSize);
            	stateview.setImageResource(R.drawable.state_start);
            	progressResId = R.drawable.progressbar_start; 
            }
                break;

            case 2: // 暂停下载
            {
            	statestr = "暂停下载...";
            	((Button)view.findViewById(R.id.btnDownload)).setText("开始");
            	((Button)view.findViewById(R.id.btnDownload)).setTextSize(DownloadManagementActivity.normalTextSize);
            	stateview.setImageResource(R.drawable.state_pause);
            	progressResId = R.drawable.progressbar_pause; 
            }
                break;
            case 4: // 下载失败
            {
	            statestr = "下载失败...";
            	((Button)view.findViewById(R.id.btnDownload)).setText("开始");
            	((Button)view.findViewById(R.id.btnDownload)).setTextSize(DownloadManagementActivity.normalTextSize);
            	stateview.setImageResource(R.drawable.state_error);
            	progressResId = R.drawable.progressbar_error; 
            }
            	break;
        }
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressbar);
        // Bytes are held as floats so that the percentage and megabyte divisions keep their
        // fractions until the final cast.
        float doneBytes = item.getDoneBytes();
        float totalBytes = item.getTotalBytes();
        int progress = 0;
        // A total of zero or less leaves progress at 0 rather than dividing by it; e.g. 3145728 of
        // 10485760 bytes gives (int) 30.0 = 30.
        if (totalBytes > 0)
        {
            progress = (int) (100 * doneBytes / totalBytes);
        }
       
        DecimalFormat df = new DecimalFormat("##0.00");
        // Bytes become megabytes by dividing by 1024 twice and are formatted to two decimals, e.g.
        // 3145728 gives 3.00, so the info line ends with 30%  (3.00M/10.00M).
        String summ = df.format(doneBytes / 1024 / 1024) + "M/" + df.format(totalBytes / 1024 / 1024) + "M";
        pb.setProgressDrawable(context.getResources().getDrawable(progressResId));
        pb.setProgress(progress);
        TextView downloadinfo=(TextView) view.findViewById(R.id.downloadinfo);
        downloadinfo.setText(statestr +progress+"%"+ "  ("+summ+")");
        downloadinfo.setTextSize(DownloadManagementActivity.smallTextSize);
        // A new listener per row ties the button to this row's task.
        view.findViewById(R.id.btnDownload).setOnClickListener(new ToggleDownloadListener(this, item));
        //如果选择某项 变材质
        if (position == selectedPosition)
        {
            // As in the finished list, selectedPosition starts at 0, so the first row is
            // highlighted until another position is set.
            view.setBackgroundResource(R.drawable.downloaditem_selectedbg);
        }
        return view;
    }

}
