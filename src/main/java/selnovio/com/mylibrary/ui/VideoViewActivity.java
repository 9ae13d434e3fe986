/*
 * Plays the video at the URI given in the "videosurl" intent extra, with standard playback
 * controls; without that extra the layout shows but nothing plays.
 */
package selnovio.com.mylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import selnovio.com.mylibrary.R;

public class VideoViewActivity extends Activity
{

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, since window features cannot be requested after content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.video_view_activity);
    Intent intent = getIntent();
    String videosurl = intent.getStringExtra("videosurl");
    if(videosurl!=null) {
      Uri uri = Uri.parse(videosurl);
      VideoView videoView = (VideoView) findViewById(R.id.video_view);
      videoView.setMediaController(new MediaController(this));
      // The URI is set before start, so playback begins once the video is prepared.
      videoView.setVideoURI(uri);
      videoView.start();
      videoView.requestFocus();
    }
  }
}
