/*
 * Hosts the search screen. onCreate inflates the binding, stores it in the lateinit field and sets
 * it as the content before it sets up the bottom bar, because the bar setup reads that field. The
 * home action goes back, and finish replaces the exit transition with fast fades.
 */
package org.readium.r2.testapp.search.books

import android.os.Bundle
import android.view.MenuItem
import org.readium.r2.testapp.BaseActivity
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ActivitySearchBinding
import org.readium.r2.testapp.utils.extensions.setCustomNavigation

class SearchActivity : BaseActivity() {
  private lateinit var binding: ActivitySearchBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivitySearchBinding.inflate(layoutInflater)
    this.binding = binding
    setContentView(binding.root)
    setUpBottomNavigationBar()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        return true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun setUpBottomNavigationBar() {
    binding.bottomNavigationBar
      .setCustomNavigation(this)
    // Marks the second menu item (index 1) as checked so the bar shows this screen as selected.
    binding.bottomNavigationBar.menu.getItem(1).isChecked = true
  }

  override fun finish() {
    super.finish()
    // This runs after super.finish so that the fade animations replace the default exit
    // transition.
    overridePendingTransition(R.anim.faster_fade_in, R.anim.faster_fade_out)
  }
}
