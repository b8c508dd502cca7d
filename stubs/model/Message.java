// Stand-in for Firebase In-App Messaging's InAppMessage (named Message here): its campaign.
package model;

public class Message {
    public final CampaignMetadata campaignMetadata = new CampaignMetadata();

    public static class CampaignMetadata {
        public String campaignId;
    }
}
