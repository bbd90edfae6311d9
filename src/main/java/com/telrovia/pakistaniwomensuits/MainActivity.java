/*
 * Hosts the app: a toolbar, a home fragment whose image opens the suit gallery, a banner-ad
 * fragment, and one interstitial ad shared through a static field. Leaving the home screen clears
 * the static isHome flag, which decides whether the options menu appears. The menu's share item
 * reads the gallery's static position, decodes the matching drawable, writes it as a JPEG on
 * external storage and hands its file URI to a share chooser. Going back from the gallery pops the
 * back stack and shows the interstitial if it is loaded, and otherwise starts loading it.
 */
package com.telrovia.pakistaniwomensuits;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends ActionBarActivity {



    /**
     * True while the home screen is showing; the gallery fragment sets it to false when its view
     * is created and to true again in its onDestroy, and onCreateOptionsMenu returns its negation.
     */
    public static boolean isHome = true;
    private final String My_Ad_Unit_Id = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Static so that the nested PlaceholderFragment and the static load and show helpers can reach
     * it; it is replaced on every onCreate, so it belongs to the most recently created activity.
     */
    private static InterstitialAd interstitial;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setToolbar();

        // Runs only on a first start, because after recreation the fragment manager restores both
        // fragments itself, and adding them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ad_container2, new AdsFragment())
                    .commit();

        }


        // Built on every creation, including after rotation, and a load is requested right away so
        // an ad may be ready by the time the user comes back from the gallery.
        interstitial=new  InterstitialAd(this);
        interstitial.setAdUnitId(My_Ad_Unit_Id);
        loadInterstitial();


    }
    public void setToolbar(){

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Clears the title text so the toolbar shows none.
        getSupportActionBar().setTitle(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning false keeps the menu from being shown, so the menu appears only while the
        // gallery is open and isHome is false.
        return !isHome;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; every item, whether share or not, is still passed
        // on to the superclass.
        if(item.getItemId() == R.id.action_share){

            shareImage();

        }


        return super.onOptionsItemSelected(item);
    }

    public void shareImage(){


        // Decodes the drawable for the gallery's current position; see selectIcon for how
        // positions map to images.
        Bitmap icon = selectIcon();
        // Every share writes to the same Designs/buraq.jpeg under external storage and overwrites
        // the previous image; mkdirs simply returns false when the folder already exists.
        String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Designs/";
        File dir = new File(file_path);
        dir.mkdirs();
        File file = new File(dir, "buraq.jpeg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting that Bitmap.compress accepts.
            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Sharing Problem", Toast.LENGTH_SHORT).show();
            return;
        }catch (IOException ioe){
            Toast.makeText(getApplicationContext(), "Sharing Problem", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file URI goes in EXTRA_STREAM for apps that take the image, and the text extra
        // serves apps that read text; createChooser makes the user pick the target on each share.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share.putExtra(Intent.EXTRA_TEXT, "Image");
        startActivity(Intent.createChooser(share, "Share Image"));
    }
    /**
     * Maps the gallery position to a drawable: position p decodes suit(p+1), so 0 gives suit1 and
     * 39 gives suit40, and any other value falls to the default case, suit34. A new bitmap is
     * decoded on each call.
     */
    public  Bitmap selectIcon(){
        Bitmap   icon;

        // Reads the static field: the page selected in the gallery now open, or 0 if none was
        // selected since it opened.
        int pic=ActivityHome.getPosition();
        switch (pic){
            case 0:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit1);
                break;
            case 1:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit2);
                break;
            case 2:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit3);
                break;
            case 3:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit4);
                break;
            case 4:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit5);
                break;
            case 5:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit6);
                break;
            case 6:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit7);
                break;
            case 7:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit8);
                break;
            case 8:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit9);
                break;
            case 9:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit10);
                break;
            case 10:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit11);
                break;
            case 11:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit12);
                break;
            case 12:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit13);
                break;
            case 13:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit14);
                break;
            case 14:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit15);
                break;
            case 15:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit16);
                break;
            case 16:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit17);
                break;
            case 17:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit18);
                break;
            case 18:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit19);
                break;
            case 19:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit20);
                break;
            case 20:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit21);
                break;
            case 21:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit22);
                break;
            case 22:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit23);
                break;
            case 23:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit24);
                break;
            case 24:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit25);
                break;
            case 25:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit26);
                break;
            case 26:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit27);
                break;
            case 27:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit28);
                break;
            case 28:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit29);
                break;
            case 29:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit30);
                break;
            case 30:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit31);
                break;
            case 31:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit32);
                break;
            case 32:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit33);
                break;
            case 33:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit34);
                break;
            case 34:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit35);
                break;
            case 35:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit36);
                break;
            case 36:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit37);
                break;
            case 37:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit38);
                break;
            case 38:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit39);
                break;
            case 39:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit40);
                break;
            default:
                icon=BitmapFactory.decodeResource(getResources(),R.drawable.suit34);
                break;


        }

        return   icon;
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {


        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
            View rootView =inflater.inflate(R.layout.fragment_home, container, false);

            ImageView mainIcon=(ImageView)rootView.findViewById(R.id.main_icon);


            // The home screen adds no menu entries of its own; whether the activity's menu shows
            // is decided by isHome.
            setHasOptionsMenu(false);

            mainIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces the home fragment with the gallery under the tag Designs and puts
                    // the transaction on the back stack, so onBackPressed can pop back to the home
                    // screen.
                    FragmentTransaction ft= getFragmentManager().beginTransaction();
                    ft.replace(R.id.container,new ActivityHome(),"Designs").addToBackStack(null).commit();
                    // Requests an interstitial while the user browses, if none is loaded yet;
                    // loadInterstitial makes the same check.
                    if(!interstitial.isLoaded())
                        loadInterstitial();
                }
            });

            return  rootView;
        }
    }

    /**
     * Fills the lower ad container with a banner; each time its view is created, a new ad request
     * is sent.
     */
    public static class AdsFragment extends Fragment {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView =inflater.inflate(R.layout.fragment_ads, container, false);
            AdView    adView = (AdView) rootView.findViewById(R.id.adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            return rootView;
        }
    }
    @Override
    public void onBackPressed() {
        // A non-empty back stack means the gallery is open, so this pops back to home and tries to
        // show the interstitial; otherwise the default back handling finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();

            displayInterstitial();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests a new ad only when none is loaded, so repeated calls from onCreate, the gallery
     * button and displayInterstitial do not replace one that is ready. onCreate must have created
     * the interstitial before any call.
     */
    public static void loadInterstitial(){

        if(!interstitial.isLoaded()){
            AdRequest request= new AdRequest.Builder().build();
            interstitial.loadAd(request);
        }
    }

    /**
     * Shows the ad if it is loaded; otherwise starts a load so that a later back press may show
     * one.
     */
    public static void displayInterstitial(){
        if(interstitial.isLoaded())
            interstitial.show();
        else
            loadInterstitial();
    }





}
