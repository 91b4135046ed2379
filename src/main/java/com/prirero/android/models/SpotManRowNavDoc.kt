package com.prirero.android.models

/**
 * A row of the side menu as the server's navigation documents describe it. ObjectMapperFactory
 * reads it through SpotManRowNavDocDeserializer; its fields come with the navigation-document
 * classes that hold the rows.
 */
open class SpotManRowNavDoc
