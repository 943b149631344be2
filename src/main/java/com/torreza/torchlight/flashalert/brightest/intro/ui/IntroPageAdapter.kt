/*
 * Supplies the intro ViewPager2 with one IntroPageFragment per IntroItem and passes each page its
 * title, text and image through an arguments Bundle.
 */
package com.torreza.torchlight.flashalert.brightest.intro.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.torreza.torchlight.flashalert.brightest.intro.ui.data.IntroItem

import java.util.ArrayList

class IntroPageAdapter(fragment: Fragment, private val pages:ArrayList<IntroItem>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * The keys title, content and image must match the ones IntroPageFragment reads, and each call
     * builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = IntroPageFragment()
        val args = Bundle()
        args.putString("title", pages[position].title)
        args.putString("content", pages[position].description)
        // The image id is unboxed with !!, so an item with a null image throws when its page is
        // created.
        args.putInt("image", pages[position].image!!)
        fragment.arguments = args
        return fragment
    }
}
