/*
 * Fragment base that inflates its view through a binding factory the subclass assigns.
 * onCreateView builds the binding, ties data-binding layouts to the view lifecycle owner, and
 * returns the binding root.
 */
package com.norvedex.radar.mapapp22.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    /**
     * Must be assigned before onCreateView runs, or this lateinit read throws.
     */
    lateinit var bindingInflater: (LayoutInflater) -> VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingInflater.invoke(inflater)

        if (binding is ViewDataBinding) {
            (binding as ViewDataBinding).setLifecycleOwner(this.viewLifecycleOwner)
        }

        return binding.root
    }


}
