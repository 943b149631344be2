/*
 * Runs the lifecycle both language screens share: onCreate builds one LFOAdapter from AppData's
 * language list, onCreateView inflates fragment_lfo, and onViewCreated sets a vertical
 * LinearLayoutManager before calling the subclass's initView. The binding lives only between
 * onCreateView and onDestroyView, and myActivity only between onAttach and onDetach, so subclasses
 * reach both through null-safe calls. A subclass that overrides onCreate must call super first,
 * since lfoAdapter is null until then.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.data.AppData
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentLfoBinding
import com.torreza.torchlight.flashalert.brightest.lfo.Language
import com.horizon.wifimanager.ex.findNavControllerSafely

/**
 * Shared by the two first-open language screens (LFOFragment and LFOSelectFragment): the
 * fragment_lfo layout, the language list and its adapter.
 */
abstract class BaseLFOFragment : Fragment() {
    var binding: FragmentLfoBinding? = null
    var myActivity: FragmentActivity? = null

    /**
     * Made in onCreate, so the chosen row survives the view being rebuilt (back from the select
     * screen).
     */
    var lfoAdapter: LFOAdapter? = null

    /**
     * Called from onViewCreated, once binding and lfoAdapter exist.
     */
    abstract fun initView()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not a FragmentActivity leaves myActivity null, and the code that needs
        // it then does nothing.
        myActivity = context as? FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both screens build the list the same way, so a position from one fits the other.
        val languages = AppData.getAppLanguages("", true).map {
            // Each AppLanguage becomes a Language with isChoose false; a null flagIcon becomes 0.
            Language(it.languageCode, it.language, it.flagIcon ?: 0)
        }
        lfoAdapter = LFOAdapter(languages)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val lfoBinding = FragmentLfoBinding.inflate(inflater, container, false)
        binding = lfoBinding
        return lfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(view.context)
        // initView runs after the layout manager is set, so the adapter a subclass attaches finds
        // it in place.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed, while lfoAdapter and
        // its choice are kept.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        myActivity = null
    }

    /**
     * Opens the select screen with the tapped row and the list's scroll offset in pixels.
     */
    fun navigateToSelect(position: Int, offset: Int) {
        // Navigates only when findNavControllerSafely returns a controller for R.id.LFOFragment;
        // the keys are the ones LFOSelectFragment reads in onCreate and initView.
        findNavControllerSafely(R.id.LFOFragment)?.navigate(
            LFOFragmentDirections.actionLfoToLFOSelect().run {
                arguments.putInt("position", position)
                arguments.putInt("offset", offset)
                this
            }
        )
    }
}
