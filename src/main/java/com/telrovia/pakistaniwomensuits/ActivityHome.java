/*
 * Shows the suit images as a swipeable, zoom-animated gallery with forward and back buttons, and
 * records the selected page in a static field so the host activity can read it when sharing.
 * Creating the view marks the activity as no longer on its home screen and turns on this
 * fragment's options menu; destroying the fragment marks it as home again. Page changes reach
 * setPosition through onPageSelected.
 */
package com.telrovia.pakistaniwomensuits;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ActivityHome extends Fragment implements ViewPager.OnPageChangeListener  {

    public static ViewPager pager;
    private ViewpageAdapter adapter;
    /**
     * Static so selectIcon can read it without holding this fragment; it is reset to 0 when the
     * gallery's view is created, then follows each page change that is reported.
     */
    private static int position;
    /**
     * Drawable ids in gallery order: index i is page i and holds suit(i+1), the same order in
     * which selectIcon in the activity maps positions to images.
     */
    private int[] Images  = {R.drawable.suit1,R.drawable.suit2,R.drawable.suit3,R.drawable.suit4,R.drawable.suit5,R.drawable.suit6,R.drawable.suit7,R.drawable.suit8,R.drawable.suit9,R.drawable.suit10,R.drawable.suit11,R.drawable.suit12,R.drawable.suit13,R.drawable.suit14,R.drawable.suit15,R.drawable.suit16,R.drawable.suit17,R.drawable.suit18,R.drawable.suit19,R.drawable.suit20,R.drawable.suit21,R.drawable.suit22,R.drawable.suit23,R.drawable.suit24,R.drawable.suit25,R.drawable.suit26,R.drawable.suit27,R.drawable.suit28,R.drawable.suit29,R.drawable.suit30,R.drawable.suit31,R.drawable.suit32,R.drawable.suit33,R.drawable.suit34,R.drawable.suit35,R.drawable.suit36,R.drawable.suit37,R.drawable.suit38,R.drawable.suit39,R.drawable.suit40};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.fragment_main, container, false);


        ImageView forwardBtn = (ImageView)rootView.findViewById(R.id.forward_btn);
        ImageView backwardBtn = (ImageView)rootView.findViewById(R.id.backward_btn);

        pager = (ViewPager)rootView.findViewById(R.id.viewPager)  ;
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        adapter = new ViewpageAdapter(getActivity(),Images);
        // Cleared before setHasOptionsMenu below, so that when the host rebuilds its menu,
        // onCreateOptionsMenu sees false and lets the menu show.
        MainActivity.isHome=false;
        // ViewPager does not report the first page shown through onPageSelected, so this reset
        // keeps a position left by an earlier gallery from being read while page 0 is on screen.
        position=0;
        pager.setOnPageChangeListener(this);
        setHasOptionsMenu(true);
        pager.setAdapter(adapter);

        forwardBtn.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                pager.setCurrentItem(getItem(+1),true);
            }
        });

        backwardBtn.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                pager.setCurrentItem(getItem(-1),true);
            }
        });


        return  rootView;
    }




    /**
     * Offsets the current page by i; the result can fall outside the pages, for example -1 on page
     * 0 or 40 on the last page, and ViewPager clamps such an index to the first or last page.
     */
    private int getItem(int i) {
        return pager.getCurrentItem() + i;
    }






    @Override
    public void onDestroy() {
        MainActivity.isHome=true;
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
         setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setPosition(int pos){
        position=pos;
    }
    public static int getPosition(){
        return position;
    }

}
