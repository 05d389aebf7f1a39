/*
 * Wires the main screen's views to the shared view models. Each LiveData the screen shows is
 * observed with viewLifecycleOwner, so the observers stop when the view is destroyed and start
 * again with a new view. User input goes the other way, as calls on countriesViewModel for
 * selecting, favouriting and searching. The list is redrawn whenever filteredCountriesListLiveData
 * emits.
 */
package network.portals.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import network.portals.MainApplication
import network.portals.vpn.R

/**
 * The main screen: the countries to choose from, searched by name; a tap selects one, a long
 * press makes it a favourite or no longer one.
 */
class MainFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appContainer = (requireActivity().application as MainApplication).appContainer
        val countriesViewModel = appContainer.countriesViewModel
        val sharedViewModel = appContainer.sharedViewModel

        val stickyErrorView = view.findViewById<TextView>(R.id.sticky_error)
        sharedViewModel.stickyErrorMessage.observe(viewLifecycleOwner) { message ->
            stickyErrorView.text = message
            // A null or empty message hides the bar completely rather than leaving a blank line.
            stickyErrorView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val selectedCountryView = view.findViewById<TextView>(R.id.selected_country)
        sharedViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            selectedCountryView.text = getString(R.string.selected_country, country.countryName)
        }

        val adapter = CountriesAdapter(requireContext())
        val countriesList = view.findViewById<ListView>(R.id.countries_list)
        countriesList.adapter = adapter
        // Each emission replaces the whole list: clear, then addAll, which also redraws it.
        countriesViewModel.filteredCountriesListLiveData.observe(viewLifecycleOwner) { countries ->
            adapter.clear()
            adapter.addAll(countries)
        }
        countriesList.setOnItemClickListener { _, _, position, _ ->
            countriesViewModel.selectCountry(adapter.getItem(position)!!)
        }
        // Returning true marks the long press as handled, so the item click does not fire as well.
        // The favourite callback is left empty.
        countriesList.setOnItemLongClickListener { _, _, position, _ ->
            countriesViewModel.toggleFavoriteCountry(adapter.getItem(position)!!.id) {}
            true
        }

        // Every edit sends the whole current text, not just the change.
        view.findViewById<EditText>(R.id.search_input).doAfterTextChanged { text ->
            countriesViewModel.filterBySearchText(text.toString())
        }

        view.findViewById<Button>(R.id.preferences_button).setOnClickListener {
            navigateTo(view, Screen.PREFERENCES)
        }
    }

    private class CountriesAdapter(ctx: Context) :
        ArrayAdapter<CountryViewItem>(ctx, R.layout.item_country) {
        /**
         * When convertView is given, it is a row that has scrolled off screen and is reused
         * instead of inflating a new one. Every field is set again, because a reused row still
         * shows its old country.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
            val country = getItem(position)!!
            view.findViewById<ImageView>(R.id.country_flag).setImageBitmap(country.flag)
            view.findViewById<TextView>(R.id.country_name).text = country.countryName
            // A filled star marks a favourite; an outlined star marks any other country.
            view.findViewById<TextView>(R.id.country_favorite).text =
                if (country.isFavorite) FAVORITE else NOT_FAVORITE
            return view
        }
    }

    companion object {
        private const val FAVORITE = "★"
        private const val NOT_FAVORITE = "☆"
    }
}
