/*
 * List adapter for finished downloads. Each row shows the task's save path, a pdf or doc icon
 * chosen from getChecksum, a source line, a time line and a read button. The button's
 * OpenFileClickListener calls back through the package-visible callback field to open the local
 * file or start a download. The row at selectedPosition gets a highlighted background.
 */
package meldalix.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.viewActivity.DownloadManagementActivity;
import app.viewActivity.R;

import meldalix.download.app.task.DownloadTask;

import java.util.List;

public final class DownloadedAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    private List items;
    private int selectedPosition;
    
    /**
     * Package-visible so that OpenFileClickListener can reach it through its adapter reference.
     */
    DownloadCallback callback; //下载一个文件回调
    public DownloadedAdapter(Context context, List items, DownloadCallback callback)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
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
        return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns null only when the list is null or empty; any other position goes straight to
		// List.get.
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
        // A fresh row is inflated on every call and convertView is ignored, so no state carries
        // over from a recycled row.
        View view = inflater.inflate(R.layout.downloadeditem, null);
        final DownloadTask item = (DownloadTask)items.get(position);
        TextView label = ((TextView)view.findViewById(R.id.label));
        label.setTextSize(DownloadManagementActivity.normalTextSize);
        label.setText(item.getSavePath());
        
        ImageView doc_type_icon = (ImageView)view.findViewById(R.id.doc_type_icon);
        String checkMD5 = item.getChecksum();
        // Any value other than "pdf", in any letter case, gets the doc icon.
        if(checkMD5.equalsIgnoreCase("pdf"))
        	doc_type_icon.setImageResource(R.drawable.pdf);
        else
        	doc_type_icon.setImageResource(R.drawable.doc);
        
        TextView docOwner = (TextView)view.findViewById(R.id.docOwner);
        docOwner.setText("来源：" + item.getFileName());
        //小号字体
        docOwner.setTextSize(DownloadManagementActivity.smallTextSize);
        
        TextView date = (TextView)view.findViewById(R.id.date);
        date.setText("时间：" + item.getSignature());
        //小号字体
        date.setTextSize(DownloadManagementActivity.smallTextSize);
        ((Button)view.findViewById(R.id.btnRead)).setTextSize(DownloadManagementActivity.normalTextSize);
        view.findViewById(R.id.btnRead).setOnClickListener(new OpenFileClickListener(this, item));
        // Only the matching row gets a background set; selectedPosition starts at 0, so the first
        // row stays highlighted until another position is set.
        if (position == selectedPosition)
        {
            view.setBackgroundResource(R.drawable.downloaditem_selectedbg);
        }
        return view;
    }

}
