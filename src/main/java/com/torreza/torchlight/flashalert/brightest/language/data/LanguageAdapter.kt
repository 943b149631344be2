/*
 * Lists the app languages as rows with a name, a flag and a radio button. A single choice is kept
 * in the isSelected flags of the AppLanguage array passed in. The adapter changes that array in
 * place, so the caller reads the chosen language from it after a tap. Tapping a row or its radio
 * button runs the same steps.
 */
package com.torreza.torchlight.flashalert.brightest.language.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torreza.torchlight.flashalert.brightest.R

/**
 * onItemClick takes no argument, so the caller learns which language was picked only by reading
 * the array.
 */
class LanguageAdapter(private val dataSet: Array<AppLanguage>,private val onItemClick: () -> Unit) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView
        val languageIcon: ImageView
        val radioButton: RadioButton

        init {
            textView = view.findViewById(R.id.textView)
            languageIcon = view.findViewById(R.id.languageIcon)
            radioButton = view.findViewById(R.id.radio_button)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_language, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textView.text = dataSet[position].language
        // A null flagIcon throws when its row is bound.
        viewHolder.languageIcon.setImageResource(dataSet[position].flagIcon!!)
        viewHolder.radioButton.isChecked = dataSet[position].isSelected

        viewHolder.itemView.setOnClickListener {
            // The callback runs before the selection changes, and it also runs when the user taps
            // the row that is already selected.
            onItemClick.invoke()
            if(!dataSet[position].isSelected){
                dataSet[position].isSelected = true
                // Clearing every other flag leaves this position as the only one selected. For
                // example, tapping index 2 of 4 leaves only index 2 true.
                for(index in 0 until dataSet.size){
                    if(index != position){
                        dataSet[index].isSelected = false
                    }
                }
                // A full refresh is needed because the row that was checked before may be anywhere
                // in the list and must be redrawn unchecked.
                notifyDataSetChanged()
            }
        }

        // A clickable RadioButton takes its own taps, so it repeats the row's logic.
        viewHolder.radioButton.setOnClickListener {
            onItemClick.invoke()
            if(!dataSet[position].isSelected){
                dataSet[position].isSelected = true
                for(index in 0 until dataSet.size){
                    if(index != position){
                        dataSet[index].isSelected = false
                    }
                }
                notifyDataSetChanged()
            }
        }

    }
    override fun getItemCount() = dataSet.size
}
