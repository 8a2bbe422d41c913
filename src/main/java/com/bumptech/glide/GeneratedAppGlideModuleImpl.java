/*
 * Connects Glide to the app. Glide builds this module when it starts, passes its builder through
 * GlideUtil's options and asks the module for its request-manager factory.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import imaging.GlideRequests;

import tr.gov.elbedor.diyanetdergilik.utils.GlideUtil;

/**
 * What Glide's annotation processor would generate from GlideUtil; Glide looks it up by this name.
 * It applies GlideUtil's options and makes Glide hand out GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The app's own module; every option Glide is built with comes from it.
     */
    private final GlideUtil appGlideModule = new GlideUtil();

    /**
     * Glide passes in a context, but the module does not keep it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no other module is left out.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager that Glide creates becomes a GlideRequests, and the cast in
        // ImageLoader depends on this.
        return GlideRequests::new;
    }
}
