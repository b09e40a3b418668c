/*
 * Adds to the shared lifecycle hooks one step that receives a ServiceConfig.
 */
package com.pririzo.interfaces;

import com.pririzo.config.ServiceConfig;

public interface ServiceInterface extends CommonInterface {

    void initServiceConfig(ServiceConfig config);

}
