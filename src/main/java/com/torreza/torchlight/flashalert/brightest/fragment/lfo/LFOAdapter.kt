/*
 * Shows a fixed list of Language rows, each with flag, name and a radio mirroring isChoose, and
 * forwards row taps to one registered listener.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.lfo.Language

class LFOAdapter(private val listData: List<Language>) :
    RecyclerView.Adapter<LFOAdapter.ViewHolder>() {
    /**
     * Null until registerListener, so taps before then do nothing; a later registration replaces
     * the earlier one.
     */
    private var listener: LFOSelectLanguage? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if item_lfo_language lacks one of these ids.
         */
        val imgFlag: ImageView = ViewCompat.requireViewById(view, R.id.imgFlag)
        val textName: TextView = ViewCompat.requireViewById(view, R.id.textName)
        val radioChoose: RadioButton = ViewCompat.requireViewById(view, R.id.radioChoose)
    }

    fun registerListener(listener: LFOSelectLanguage) {
        this.listener = listener
    }

    /**
     * Null when no row is chosen; with several chosen, the first in list order.
     */
    fun getLanguageSelected(): Language? = listData.firstOrNull { it.isChoose }

    /**
     * Returns the adapter's own list, so callers that change isChoose change what the next bind
     * shows.
     */
    fun getListData(): List<Language> = listData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lfo_language, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = listData[position]
        holder.imgFlag.setImageResource(language.flag)
        holder.textName.text = language.name
        // Set on every bind, so a recycled holder never keeps another row's check.
        holder.radioChoose.isChecked = language.isChoose
        holder.radioChoose.contentDescription = language.name
        // Replaced on each bind, and captures this position's Language rather than the holder.
        holder.itemView.setOnClickListener {
            listener?.onSelectLanguage(language)
        }
    }

    override fun getItemCount() = listData.size
}
