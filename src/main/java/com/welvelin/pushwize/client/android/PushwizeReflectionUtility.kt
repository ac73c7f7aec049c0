package com.welvelin.pushwize.client.android

import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.jvm.javaType

/**
 * PushwizeReflectionUtility is a utility class for instantiating classes using reflection.
 */
class PushwizeReflectionUtility {

    /**
     * Returns the class typed as T only if it is T or a subtype of T and can be instantiated,
     * since abstract classes and interfaces have no usable constructor. Otherwise returns null.
     */
    private fun <T: Any> validateLoadedClass(loadedClass: KClass<*>, classToValidateAgainst: KClass<T>): KClass<T>? {
        if (loadedClass.isSubclassOf(classToValidateAgainst)) {
            if (!loadedClass.isAbstract) {
                return loadedClass as KClass<T>
            }
        }
        return null
    }

    /**
     * Creates a new instance of the concrete class with the provided name using reflection.
     *
     * @param className Fully qualified name of the concrete class to be created.
     * @param classToValidateAgainst Kotlin class used to validate that we create an instance of the concrete class.
     * @param constructorParameters Value parameters to be passed. The key is the class type of the parameter and the value is the parameter value.
     * @param <T> Type of the concrete class to be created and returned.
     * @return concrete class with type of T
     */
    @Throws(PushwizeConfigurationException::class)
    fun <T: Any> loadByReflection(className: String, classToValidateAgainst: KClass<T>, constructorParameters: Map<KClass<*>, Any?>): T {
        try {
            val clazz = Class.forName(className)
            val kClazz = clazz.kotlin
            val validatedClass = validateLoadedClass(kClazz, classToValidateAgainst)

            if (validatedClass != null) {
                var result: T? = null
                // Takes the first constructor with at least as many parameters as supplied values.
                // Any parameter left without a value must have a default, or callBy throws.
                val constructor: KFunction<T>? = validatedClass.constructors.firstOrNull { x -> x.parameters.size >= constructorParameters.size }
                if (constructor != null) {
                    val parameters = constructor.parameters
                    val parameterListForCallBy = HashMap<KParameter, Any?>(constructorParameters.size)

                    for(parameterType in constructorParameters.keys) {
                        for (par in parameters) {
                            // Matching is by exact type equality, not by subtype. A key fills
                            // every parameter of that type, so two parameters of one type get the
                            // same value.
                            if (par.type.javaType.equals(parameterType.javaObjectType)) {
                                parameterListForCallBy[par] = constructorParameters[parameterType]
                            }
                        }
                    }

                    result = constructor.callBy(parameterListForCallBy)
                }

                if (result != null) {
                    return result
                }
            }

            throw PushwizeConfigurationException(String.format("Cannot load class with name: %s", className))
        } catch (e: Exception) {
            throw PushwizeConfigurationException(String.format("Cannot load class with name: %s", className))
        }
    }
}
