/*
 * Draws one intro page from the title, content and image arguments that IntroPageAdapter packs.
 * onCreateView inflates the layout, and onViewCreated then fills each view only when its key is
 * present, so a missing key leaves that view as the layout defines it. A page whose title is
 * show_native also holds the shared native ad view.
 */
package com.torreza.torchlight.flashalert.brightest.intro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.utils.Ads

class IntroPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.item_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arguments?.takeIf { it.containsKey("title") }?.apply {
            val textTitle = view.findViewById<TextView>(R.id.text_title)
            textTitle.text = getString("title")

            // show_native is a marker title. It still appears as the title text, and the page also
            // receives Ads.adViewNative1 when that view exists. Otherwise lnNative keeps the
            // visibility the layout gives it.
            if (getString("title").equals("show_native")) {
                if (Ads.adViewNative1 != null) {
                    val ln = view.findViewById<LinearLayout>(R.id.lnNative)
                    // Anything lnNative holds from the layout is cleared, so only the ad view sits
                    // in it.
                    ln.removeAllViews()
                    // The shared view may still sit in the container of an earlier page view.
                    (Ads.adViewNative1.parent as? ViewGroup)
                        ?.removeView(Ads.adViewNative1)

                    // A view can have only one parent, so the ad ends up on whichever show_native
                    // page was created last.
                    ln.addView(Ads.adViewNative1)
                    ln.visibility = View.VISIBLE
                }
            }
        }

        arguments?.takeIf { it.containsKey("content") }?.apply {
            val textContent = view.findViewById<TextView>(R.id.text_content)
            textContent.text = getString("content")
        }

        arguments?.takeIf { it.containsKey("image") }?.apply {
            val imageIntro = view.findViewById<ImageView>(R.id.image_intro)
            imageIntro.setImageResource(getInt("image"))
        }
    }
}
