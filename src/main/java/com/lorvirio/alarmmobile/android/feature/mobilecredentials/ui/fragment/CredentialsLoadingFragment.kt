/*
 * Shows a static loading layout as the child of CredentialsFragment while the state is Loading. It
 * takes no arguments and has no interaction. Its binding exists only between onCreateView and
 * onDestroyView and is cleared afterwards, so destroyed views are not held.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.android.databinding.MobileCredentialsLoadingBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class CredentialsLoadingFragment : AlarmFragment() {
    private var binding: MobileCredentialsLoadingBinding? = null

    companion object {
        fun newInstance(): Fragment {
            return CredentialsLoadingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =  MobileCredentialsLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
