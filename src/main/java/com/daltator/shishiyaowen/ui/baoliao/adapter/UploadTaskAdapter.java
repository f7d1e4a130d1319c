/*
 * Lists upload tasks in a ListView. getView inflates a row or reuses a recycled one through the
 * ViewHolder stored in its tag, writes the message and the total size, and hands the status and
 * progress to updateView. updateView maps each status code to text, bar progress, action icon and
 * text colour. Each row's task is stored under tag_1 on both buttons so the shared click listeners
 * can find it. The action and delete listeners must be set before rows are first inflated, because
 * getView attaches them only then.
 */
package com.daltator.shishiyaowen.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.baoliao.bean.UploadTask;
import com.daltator.shishiyaowen.utils.Utils;

import java.util.List;

public class UploadTaskAdapter extends BaseAdapter {

	private List<UploadTask> taskList;
    private LayoutInflater inflater;
    private Context context;

    public UploadTaskAdapter(Context c){
    	context=c;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setTaskList(List<UploadTask> taskList){
    	this.taskList=taskList;
    }
    
    @Override
    public int getCount() {
        if (null != taskList) {
            return taskList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null or bounds check and relies on the list view asking only for positions below
        // getCount.
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when tasks are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        if (null == convertView) {
        	viewHolder = new ViewHolder();
            // Inflating with a null parent ignores the root's layout parameters from the XML.
            rowView = inflater.inflate(R.layout.upload_task_item, null);
            viewHolder.text = (TextView) rowView.findViewById(R.id.text);
            viewHolder.bar = (ProgressBar) rowView.findViewById(R.id.progress_bar);
            viewHolder.status = (TextView) rowView.findViewById(R.id.status);
            viewHolder.size = (TextView) rowView.findViewById(R.id.size);
            viewHolder.action = (ImageButton) rowView.findViewById(R.id.action);
            viewHolder.delete = (ImageButton) rowView.findViewById(R.id.cancel);
            // Listeners are attached only when a row is created, so setting a new listener later
            // does not reach rows that already exist.
            viewHolder.action.setOnClickListener(actionClickListener);
            viewHolder.delete.setOnClickListener(deleteClickListener);
            rowView.setTag(viewHolder);
        } else {
        	viewHolder=(ViewHolder) convertView.getTag();
            rowView = convertView;
        }
        
        UploadTask task=(UploadTask) getItem(position);
        // The tag is rewritten on every bind because reused rows would otherwise point at their
        // previous task.
        viewHolder.action.setTag(R.id.tag_1, task);
        viewHolder.delete.setTag(R.id.tag_1, task);
        viewHolder.text.setText(task.getMessageTrim());
        viewHolder.size.setText(Utils.byteToKbOrMb(task.getAllFileTotalSize()));
        int progress=task.getProgress();
        updateView(viewHolder,task.getStatus(),progress);
        return rowView;
    }
    
    /**
     * Sets the bar to the given progress, then overrides it for finished states. Code 1 shows a
     * percentage, so 37 becomes "已上传37%"; codes 3 and 4 force the bar to 100; codes 2 and -1 show
     * the start icon, and all the others show the pause icon. An unknown code keeps the old text
     * and icon but still updates the bar and colour.
     */
    public void updateView(ViewHolder viewHolder,int status,int progress ){
    	viewHolder.bar.setProgress(progress);
		switch(status){
			case 0:
				viewHolder.status.setText("等待上传...");
				setBackgroud(viewHolder.action,2);
				break;
				
			case 1:
				viewHolder.status.setText("已上传" + progress + "%");
				setBackgroud(viewHolder.action, 2);
				break;
			case 3:
				viewHolder.status.setText("等待归档..." );
				viewHolder.bar.setProgress(100);
				setBackgroud(viewHolder.action, 2);
				break;
			case -1:
				viewHolder.status.setText("发生错误");
				viewHolder.bar.setProgress(progress);
				setBackgroud(viewHolder.action, 1);
				break;
			case 2:
				viewHolder.status.setText("已暂停" );
				setBackgroud(viewHolder.action, 1);
				break;
			case 4:
				viewHolder.status.setText("报料成功");
				viewHolder.bar.setProgress(100);
				setBackgroud(viewHolder.action, 2);
				break;
		}

    	// Only the error code -1 turns the status text red; every other code, including unknown
    	// ones, uses the normal colour.
    	if(status==-1){
    		viewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
    	}else{
    		viewHolder.status.setTextColor(context.getResources().getColor(R.color.upload_status_text_color));
    	} 
    }
    
    public void setActionClickListener(View.OnClickListener onClickListener){
    	actionClickListener=onClickListener;
    }
    
    public void setDeleteClickListener(View.OnClickListener onClickListener){
    	deleteClickListener=onClickListener;
    }
    
    
    /**
     * Stores the icon state in tag_2 even for values other than 1 and 2, which leave the
     * background unchanged. This lets code holding the button read whether it currently shows
     * start (1) or pause (2).
     */
    private void setBackgroud(ImageButton view,int status){
    	view.setTag(R.id.tag_2, status);
    	if(status==1){//暂时时显示开始按钮
    		view.setBackgroundResource(R.mipmap.uploading_start_btn);
    	}else if(status==2){//开始时显示暂停按钮
    		view.setBackgroundResource(R.mipmap.uploading_stop_btn);
    	}
    }
    
    
    
    /**
     * Both stay null until their setters run. getView passes whatever value is current at
     * inflation to each new row's buttons.
     */
    private View.OnClickListener actionClickListener;
    private View.OnClickListener deleteClickListener;
    
    
    public class ViewHolder{
    	public TextView text;
        public ProgressBar bar;
        public TextView status;
        public ImageButton delete;
        public ImageButton action;
        public TextView size;
    }
}
