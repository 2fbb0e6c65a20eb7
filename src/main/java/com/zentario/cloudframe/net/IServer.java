package com.zentario.cloudframe.net;

/**
 * SERVICENAME_FOLLEW and DYNAMIC_ADD hold the same service name, so both name one call.
 */
public interface IServer {

  /* Send follow dynamic */
  String SERVICENAME_FOLLEW = "addMicroPostF";

  /* Send photo dynamic */
  String SERVICENAME_PHOTO = "addMicroPostDMany";

  /* Send link dynamic */
  String SERVICENAME_LINK = "addMicroPostL";

  /* Add vote */
  String SERVICENAME_VOTE = "addMicroPostV";

  /* Follow or unfollow a user */
  String SERVICENAME_OPERATEFOLLOWRELATION = "operateFollowRelation";

  /* Add dynamic */
  String DYNAMIC_ADD = "addMicroPostF";

  /* Add comment */
  String COMMENT_ADD = "addMicroComment";
}
