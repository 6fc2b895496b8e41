package com.ralvovia.app.packs

import androidx.navigation.NavHostController

// A click that navigates back.
fun popBackStackAction(nav: NavHostController): () -> Unit =
    { nav.popBackStack() }
