package org.readium.r2.testapp.usermanagement
