package o

import com.fasterxml.jackson.core.type.TypeReference

// using TypeReference to extract List's generics info
internal class RumFeatureLoadDefault8Type :
    TypeReference<List<Map<String?, Any?>?>?>()
