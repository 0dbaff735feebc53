/*
 * Screen that lists nearby vehicles and closes once one is picked. It binds the layout to the view
 * model and sends the model's vehicle list to the adapter. It also registers the model as a
 * lifecycle observer, so the model's start and stop hooks run with the screen. Opening and closing
 * use slide transitions.
 */
package com.we.weshare.rental.listview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityVehicleListBinding
import app.core.VehicleAdapter
import app.core.VehicleAdapterListener
import app.core.setupToolbar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VehicleListActivity : AppCompatActivity() {

  private val viewModel: VehicleListViewModel by viewModel()
  private lateinit var binding: ActivityVehicleListBinding

  /**
   * Adds the closing slide to every finish, including back navigation.
   */
  override fun finish() {
    super.finish()

    slideInLeft()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list)
    setupToolbar(binding.toolbar)
    // Lets LiveData bound in the layout update with this screen's lifecycle.
    binding.lifecycleOwner = this
    // 3 is the binding variable id of the view model
    binding.setVariable(3, viewModel)
    lifecycle.addObserver(viewModel)

    val adapter = VehicleAdapter(this, VehicleAdapterListener(viewModel::onVehicleSelected))
    binding.vehicleList.adapter = adapter

    viewModel.vehicles.observe(this) { adapter.submitList(it) }
    viewModel.events.observe(this) { event ->
      if (event == VehicleListViewModel.Event.Finished) {
        // Calls super.finish directly, because this class's finish would play slideInLeft a second
        // time.
        super.finish()
        slideInLeft()
      }
    }

    slideInRight()
  }

  override fun onStop() {
    super.onStop()
  }
}
