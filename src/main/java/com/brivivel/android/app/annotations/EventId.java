package com.brivivel.android.app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The id of the event this app serves. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface EventId {
}
