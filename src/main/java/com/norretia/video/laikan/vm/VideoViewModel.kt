/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.norretia.video.laikan.vm

import com.norretia.video.laikan.vm.base.BaseViewModel

class VideoViewModel : BaseViewModel()
