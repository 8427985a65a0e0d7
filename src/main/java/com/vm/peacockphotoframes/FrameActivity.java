/*
 * Lets the user pick one of nine frame overlays for a photo and save the combined view as a JPEG.
 * onCreate decodes the image path from the launching intent at a reduced size and shows it in
 * mainImage, which sits in the frames container with frameImage. A strip of thumbnails, shown and
 * hidden by the frame button, sets the chosen overlay as frameImage's background. Saving works
 * only once that background exists: it writes the frames container's drawing cache to a time-named
 * file in the app-named folder, then passes the file to the media scanner. The frameButtonsVisible
 * flag is shared by the thumbnail handler and the frame-button toggle.
 */
package com.vm.peacockphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.core.util.FrameAdListener;
import app.core.util.ImageUtils;
import app.core.util.SavingDialogTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameActivity extends Activity implements View.OnTouchListener 
{
	
	/**
	 * Thumbnail i selects frameDrawableIds[i], so this array must be at least as long as
	 * thumbnailDrawableIds, which sets the loop count.
	 */
	public Integer[] frameDrawableIds = {
	        R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, 
	        R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, 
	        R.drawable.bg7, R.drawable.bg8, R.drawable.bg9
	};
	
	public Integer[] thumbnailDrawableIds = {
	        R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
	        R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8,
	        R.drawable.bg9
	};
	
    /**
     * These fields are static, so they hold the views of whichever instance most recently ran
     * onCreate.
     */
    public static ImageView mainImage,frameImage;
	
	public Button frameButton,saveButton,folderButton;
	
	public LinearLayout frameButtonsLayout,optionsLayout;
	
	/**
	 * When true, the next frame-button tap shows the strip. The thumbnail handler sets it back to
	 * true after hiding the strip.
	 */
	public boolean frameButtonsVisible = true;
	public File savefile;

	public String fname;
	
	public FrameLayout frames;
	public int click=0;
	
	public RelativeLayout lout;
	
	public View view;
	public InterstitialAd interstitialAd = null;
	
	public AdRequest adRequest;
	
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frameactivity);
        
        Context context = getApplicationContext();
        CharSequence text = "Choose Frame";
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        
        lout = (RelativeLayout) findViewById(R.id.lout);
        
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.addTestDevice("133C66A2802122E3E3F141205D74728D");
        adRequest = builder.build();
        
        frameButtonsLayout = (LinearLayout)findViewById(R.id.linearLayoutStyleFrameButtons);
		optionsLayout = (LinearLayout)findViewById(R.id.linear1);
	
		mainImage = (ImageView) findViewById(R.id.imageView);
		frameImage = (ImageView) findViewById(R.id.imageView2);
		frames = (FrameLayout) findViewById(R.id.frames);
		// Touches on the photo go to a Rotation_Draging_Zooming instance, not to this activity's
		// onTouch.
		mainImage.setOnTouchListener(new Rotation_Draging_Zooming());
	
		mainImage.setVisibility(View.VISIBLE);
		
		frameButton = (Button)findViewById(R.id.frame);
		saveButton = (Button)findViewById(R.id.save);
		folderButton=(Button)findViewById(R.id.folder);
		
		for (int i = 0; i < thumbnailDrawableIds.length; i++) 
		{
	            // Each thumbnail inflates its own item view. The view field is overwritten on
	            // every pass and ends up holding the last item.
	            view = getLayoutInflater().inflate(R.layout.frame_item, null);
	            ImageView frame_item = (ImageView) view.findViewById(R.id.ItemIcon);
	            
	            // This final copy lets each listener capture its own loop index rather than the
	            // shared counter.
	            final int position = i;
	            
	            frame_item.setOnClickListener(new View.OnClickListener() 
	            {
	                public void onClick(View v) 
	                {
	                
	                    mainImage.setVisibility(View.VISIBLE);
	                    // Setting this background is what later lets the save button proceed,
	                    // because it checks frameImage.getBackground().
	                    frameImage.setBackgroundResource(frameDrawableIds[position]);
	                    
                        frameButtonsLayout.setVisibility(View.GONE);
                        frameButtonsVisible = true;
	                }
	                
	            });
	         
	            // The tags run from Image#1 to Image#9 for i = 0 to 8.
	            frame_item.setTag("Image#" + (i + 1));
	            frame_item.setImageResource(thumbnailDrawableIds[i]);
	            frameButtonsLayout.addView(view);
	            
		}
        
		folderButton.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				
				Intent intent = new Intent(FrameActivity.this, FolderActivity.class);
				
				startActivity(intent);
				
			}
		});
		
		saveButton.setOnClickListener(new View.OnClickListener() 
		{
	
			public void onClick(View v) 
			{
				
				// With no frame chosen, a toast asks the user to select one, and no dialog
				// appears.
				if(frameImage.getBackground()!=null)
				{
						AlertDialog.Builder builder1 = new AlertDialog.Builder(FrameActivity.this);
				        builder1.setMessage("Save Image");
				        builder1.setCancelable(true);
				         
				        builder1.setPositiveButton(
				                "               Yes               ",
				                new DialogInterface.OnClickListener() 
				                {
				                    public void onClick(DialogInterface dialog, int id) 
				                    {
				                        
				                    ProgressDialog progressDialog = new ProgressDialog(FrameActivity.this);
				                    progressDialog.setMax(100);
				                    progressDialog.setMessage("Saving..");
				                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				                    progressDialog.show();
				                    // The spinner is handed to SavingDialogTask on a separate
				                    // thread, while the file is written below inside this click
				                    // handler.
				                    new Thread(new SavingDialogTask(FrameActivity.this, progressDialog)).start();
				                    interstitialAd = new InterstitialAd(FrameActivity.this);
				    				interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
				    				interstitialAd.loadAd(adRequest);
				    				interstitialAd.setAdListener(new FrameAdListener(FrameActivity.this, FrameActivity.this));
				                    
                                	mainImage.setVisibility(View.VISIBLE);
                                	// The drawing cache is turned on before capture. The option
                                	// and frame strips are hidden first, and after the try block,
                                	// on success or failure, only optionsLayout is shown again.
                                	frames.setDrawingCacheEnabled(true);
                                         
                                     optionsLayout.setVisibility(View.GONE);
                                     frameButtonsLayout.setVisibility(View.GONE);
                                     
                                     Bitmap bitmap = frames.getDrawingCache();
                                     
                                     try 
                                     {
                                         File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + 
                                             File.separator + getResources().getString(R.string.app_name));
                                         
                                         folder.mkdirs();

                                         fname = "no";
                                         // The name is the current time in milliseconds plus
                                         // ".jpg", so each save normally creates a new file.
                                         fname = Long.toString(System.currentTimeMillis())+".jpg";
                                         savefile= new File(folder, fname);
                                        
                                         FileOutputStream out = new FileOutputStream(savefile);
                                         try
                                         {
                                             // The bitmap is written at JPEG quality 80. A false
                                             // return becomes an IOException, so it reaches the
                                             // "Image Not Saved" toast.
                                             if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out))
                                                 throw new IOException("JPEG not written");
                                             out.flush();
                                         }
                                         finally
                                         {
                                             // Closing in finally releases the stream even when
                                             // compress fails.
                                             out.close();
                                         }
                                         
                                         // This toast is shown only after the file is written.
                                         Toast toast = Toast.makeText(getApplicationContext(), "Image Saved"+folder, Toast.LENGTH_SHORT);
                                 		 toast.show();
                                         
                                         // scanFile takes an array of paths, and here it has one
                                         // entry. Its completion callback is empty, so nothing
                                         // waits for the scan.
                                         String[] path = {savefile.toString()};
                                         
                                         MediaScannerConnection.scanFile(FrameActivity.this, path, null, new MediaScannerConnection.OnScanCompletedListener() 
                                         {
                                        	 public void onScanCompleted(String path, Uri uri) {}
                                         });
                                     
                                         
                                         // Turning the cache off destroys the captured bitmap once
                                         // it has been written. This line is reached only on the
                                         // success path.
                                         frames.setDrawingCacheEnabled(false);
                                     } 
                                     catch (IOException e) 
                                     {
                                    	 // Any IOException from opening, compressing or closing
                                    	 // the file ends up here.
                                    	 Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
                                     }
                                      
                                     optionsLayout.setVisibility(View.VISIBLE);
                             
                                          
                        }
                    });
		
		builder1.setNegativeButton(
                "               No                ",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                    
                        // Cancelling closes the dialog without saving.
                        dialog.cancel();
                    
                    }
                });
				         
                AlertDialog alert11 = builder1.create();
                alert11.show();
            } 
				else 
				{
					Context context = getApplicationContext();
			        CharSequence text = "Please Select Frame";
			        int duration = Toast.LENGTH_LONG;

			        Toast toast = Toast.makeText(context, text, duration);
			        toast.show();
				}

			}
		});
	        
		         
		frameButton.setOnClickListener(new View.OnClickListener() 
		{
               
			public void onClick(View v) {
						// click goes from 0 to 1 on the first tap and is not changed after that.
						if (click == 0) {
							click++;
							
						
						}
						// Toggles the frame list between VISIBLE and GONE.
						if (frameButtonsVisible) {
							frameButtonsLayout.setVisibility(View.VISIBLE);
		                    frameButtonsVisible = false;
		                    
						} else {
							frameButtonsLayout.setVisibility(View.GONE);
		                    frameButtonsVisible = true;
		                    
						}
					}
				});
    
// For Image Load-----------------------------------------------------------------------------		
            
        Bundle extras = getIntent().getExtras();

	    // The launching intent must carry extras, and imgpath is the file to decode.
	    String path=extras.getString("imgpath");
	 
        int id = extras.getInt("id");
        ImageUtils imgUtils = new ImageUtils(this);
        
        Bitmap bm=null;
		try 
		{
			
		        BitmapFactory.Options bounds = new BitmapFactory.Options();
		        int inSampleSize = 1;
		        // The first decode only reads the image's dimensions into outWidth and outHeight;
		        // it does not allocate pixels.
		        bounds.inJustDecodeBounds = true;
		        BitmapFactory.decodeFile(path,bounds);
		        
		        // Double the sample size step by step while both sides stay at least 400 px
		        while (bounds.outWidth / inSampleSize / 2 >= 400 && bounds.outHeight / inSampleSize / 2 >= 400)
		        {
		        	// For example, a 3000x2000 image: at 1, 1500/1000 are both at least 400, so
		        	// the size becomes 2; at 2, 750/500 pass, so it becomes 4; at 4, 375 fails, so
		        	// the image decodes at 750x500. Unreadable bounds fail the test at once,
		        	// leaving 1.
		        	inSampleSize *= 2;
		        	
		        }
			
		        BitmapFactory.Options options = new BitmapFactory.Options();
			
		        options.inSampleSize = inSampleSize;
		        
		        bm = BitmapFactory.decodeFile(path,options);
		        
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
		    
		mainImage.setImageBitmap(bm);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed.
		return false;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This drops the reference to an interstitial that may have been created by the last save.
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
