/*
 * Shows the files from a folder named after the app on external storage as a grid, and opens
 * ShareActivity when one is tapped. onCreate runs in a fixed order: it builds the ad request,
 * shows a spinner that a background thread closes, starts loading an interstitial, finds or
 * creates the folder, fills parallel path and name arrays, and then connects the adapter and click
 * listener to the grid. The back, pause and destroy callbacks each clear the interstitial
 * reference.
 */
package com.vm.peacockphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.core.util.FolderAdListener;
import app.core.util.ImageGridAdapter;

import java.io.File;

public class FolderActivity extends Activity {

	public GridView gridView;
	public ImageGridAdapter adapter;
	public File folder;
	/**
	 * files, filePaths and fileNames are parallel: index i in each refers to the same file. They
	 * stay null when storage is not mounted or the listing fails.
	 */
	public File[] files;
	public String[] filePaths;
	public String[] fileNames;
	
	public InterstitialAd interstitialAd;
	
	public AdRequest adRequest;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.frameviewactivity);
	    
	    AdRequest.Builder builder = new AdRequest.Builder();
	    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
	    builder.addTestDevice("133C66A2802122E3E3F141205D74728D");
	    adRequest = builder.build();
	   
	    
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("Loading..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);     
        progressDialog.show();                       
        // The spinner closes after a fixed 3000 ms sleep, whether or not the grid has finished
        // loading.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(3000);
                    progressDialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
	    
	    
	    interstitialAd = new InterstitialAd(FolderActivity.this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new FolderAdListener(this, FolderActivity.this));
	    
	    // If storage is not mounted, folder stays null, so the listing block below is skipped and
	    // the adapter gets null arrays.
	    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
	        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		}
	    
	    else
	    {
	        folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() 
	            	+ File.separator + getResources().getString(R.string.app_name));
	        // mkdirs creates the folder on first run, and its result is not checked, so the
	        // isDirectory test below decides whether listing happens.
	        folder.mkdirs();
	    }
	    
	    if (folder != null && folder.isDirectory())
	    {
	        files = folder.listFiles();
	        
             // listFiles returns null on an I/O error, which leaves the arrays null.
             if(files != null){
	            filePaths = new String[files.length];
	            fileNames = new String[files.length];
		            
		        for(int i = 0 ; i < files.length; i++) {
		            this.filePaths[i] = files[i].getAbsolutePath();
		            this.fileNames[i] = files[i].getName();
		        }
	        }
	    }
    
	    gridView = (GridView) findViewById(R.id.grid_view);
	    adapter = new ImageGridAdapter(FolderActivity.this, filePaths, fileNames);
	    gridView.setAdapter(adapter); 
	    
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
	            Intent intent = new Intent(FolderActivity.this, ShareActivity.class);
	            // The next screen gets the full arrays plus the tapped position, not just a single
	            // path.
	            intent.putExtra("filepath", filePaths);
	            intent.putExtra("filename", fileNames);
	            intent.putExtra("position", position);
	            startActivity(intent);
	        	
	        }
	    });
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Setting the field to null drops this activity's reference to the ad when the user leaves
		// the screen.
		interstitialAd = null;
	}


	@Override
	public void onPause() {
		super.onPause();
		interstitialAd = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		interstitialAd = null;
	}
	
}
