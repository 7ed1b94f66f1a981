package com.ixtatia.bertha.android.app.data.fillingstations
