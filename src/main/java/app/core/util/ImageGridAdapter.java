/*
 * Backs a grid with one cell per picture path and pairs each path with the name at the same index,
 * so fileNames must be at least as long as filePaths. Cells come from the grid_item layout and are
 * reused when the grid passes an old one back.
 */
package app.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vm.peacockphotoframes.R;

/**
 * The grid of saved pictures: each cell shows a scaled-down decode of its picture and its name.
 * Null arrays give an empty grid.
 */
public class ImageGridAdapter extends BaseAdapter {

	public Context context;
	public String[] filePaths;
	public String[] fileNames;

	public ImageGridAdapter(Context context, String[] filePaths, String[] fileNames) {
		this.context = context;
		this.filePaths = filePaths;
		this.fileNames = fileNames;
	}

	public int getCount() {
		return filePaths == null ? 0 : filePaths.length;
	}

	public Object getItem(int position) {
		// The item is the picture's path, and position must be below getCount.
		return filePaths[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused cell is refilled, not inflated again. The picture is decoded on every call with
		// a 100 px floor: a 640x480 file halves to 320x240, then to 160x120, and stops there
		// because 80 would drop below 100. It is therefore decoded at inSampleSize 4.
		View cell = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
		((ImageView) cell.findViewById(R.id.grid_image)).setImageBitmap(ImageUtils.decodeScaled(filePaths[position], 100));
		((TextView) cell.findViewById(R.id.grid_name)).setText(fileNames[position]);
		return cell;
	}
}
