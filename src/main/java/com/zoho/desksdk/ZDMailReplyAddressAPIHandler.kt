package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.mail.ZDMailReplyAddressList
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

object ZDMailReplyAddressAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()


    /**
     * <p>This method list all the mail addresses of an organization.</p>
     *
     * @param callback           is of {@link ZDCallback<ZDMailReplyAddressList>} type that gives mail address details
     * @param orgId              is a Long value which specifies organization Id
     * @param optionalParams     is HashMap<String,Any> which refers fileds of mail addresses
     */
    fun listAllReplyAddresses(callback: ZDCallback<ZDMailReplyAddressList>, orgId: Long, optionalParams: HashMap<String, Any>?) {


       // A null optionalParams is forwarded unchanged, and results arrive only through the
       // callback.
       repository.getMailReplyAddresses(callback, orgId, optionalParams)
    }

}
