package com.ixtatia.bertha.android.app.ui.base
